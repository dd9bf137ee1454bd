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

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Clicks the button or text [text] in the dialog on top. */
    fun clickInDialog(text: String) {
        find(dialog()!!.window!!.decorView, text)!!.performClick()
        idle()
    }
}
