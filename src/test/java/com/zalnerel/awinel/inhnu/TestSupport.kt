package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.zalnerel.awinel.inhnu.activity.MainActivity
import com.zalnerel.awinel.inhnu.adapter.MineAdapter
import com.zalnerel.awinel.inhnu.databinding.FragmentMineBinding
import com.zalnerel.awinel.inhnu.fragment.MineFragment
import com.zalnerel.awinel.inhnu.loginAndVip.model.ApiModel
import com.zalnerel.awinel.inhnu.loginAndVip.ui.BasePayActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import rxhttp.wrapper.param.RxHttp

/** What the tests share: the stand-in server, the main looper, and finding views by their text. */
object TestSupport {
    /** The app's setting `server_url`: the stand-in server is started on its port. */
    val url: String by lazy { app().getString(R.string.server_url) }
    val server: StandInServer by lazy { StandInServer.start(java.net.URI(url).port) }

    fun app(): App = RuntimeEnvironment.getApplication() as App

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds: background threads, HTTP and ffmpeg post back to it. */
    fun waitUntil(seconds: Int = 90, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    /** Opens the app as a launcher does: the manifest's launcher activity, with its intent. */
    fun launchApp(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Follows the activity that [from] started, as the system would. */
    fun <T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Each test starts signed out, with the stand-in server running. */
    fun signedOut() {
        server
        UserManager.getInstance().logout()
    }

    /** Runs a Debian program that makes a test's input (ffmpeg, espeak-ng); it must succeed. */
    fun run(vararg command: String) {
        val p = ProcessBuilder(*command).redirectErrorStream(true).start()
        p.inputStream.readBytes()
        check(p.waitFor() == 0) { command.joinToString(" ") }
    }

    fun signIn(username: String) = UserManager.getInstance().saveUser(ApiModel.User().apply { this.username = username })

    /** Makes the user VIP (a test's own call) and keeps the VIP service's state with the user, as the app does after paying. */
    fun makeVip(username: String) {
        StandInServer.makeVip(username)
        val state = RxHttp.get("api/vip/state").add("userId", username)
            .asClass(BasePayActivity.VipStateModel::class.java).blockingFirst()
        UserManager.getInstance().saveUser(UserManager.getInstance().getCurrentUser().apply { vipType = state.vipType; vipDay = state.vipDay })
    }

    /** The main screen on its Mine tab. */
    fun mine(): Pair<MainActivity, FragmentMineBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<QMUITabSegment>(R.id.tabSegment)!!.selectTab(1)
        idle()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        return main to FragmentMineBinding.bind(fragment.requireView())
    }

    /** Taps the Mine row shown by [drawable]. */
    fun clickRow(mine: FragmentMineBinding, drawable: Int) {
        val list: RecyclerView = mine.recordList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition((list.adapter as MineAdapter).data.indexOf(drawable))!!.itemView.performClick()
        idle()
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Clicks the button or text [text] in the dialog on top. */
    fun clickInDialog(text: String) {
        find(dialog()!!.window!!.decorView, text)!!.performClick()
        idle()
    }
}
