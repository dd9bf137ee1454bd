/*
 * Covers link-to-video extraction, m3u8 playlists, the VIP gate on saving a preview, the video
 * history and the VIP centre. A plain host Activity starts each screen through its static start or
 * launch method, and follow builds the screen it started. Pages and clips are written into the
 * server's files directory and served under url + "files/", with clips made by ffmpeg. Payment
 * never completes: the tests wait for the unfinished-payment toast and check that isVip stays
 * false. TestSupport.makeVip turns VIP on through the server when a test needs it.
 */
package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.LinkToVideoActivity
import com.zalnerel.awinel.inhnu.activity.LinkVideoHistoryActivity
import com.zalnerel.awinel.inhnu.activity.VideoPreviewSaveActivity
import com.zalnerel.awinel.inhnu.adapter.LinkVideoHistoryAdapter
import com.zalnerel.awinel.inhnu.adapter.VipPriceConfigAdapter
import com.zalnerel.awinel.inhnu.base.ExtractVideoLocal
import com.zalnerel.awinel.inhnu.dialog.BuyTipsDialog
import com.zalnerel.awinel.inhnu.dialog.LoadingDialog
import com.zalnerel.awinel.inhnu.dialog.VipRetentionDialogActivity
import com.zalnerel.awinel.inhnu.entity.LinkVideoHistoryModel
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginBaseActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.VipCenterActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.view.ProgressWebView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoAndVipTest {
    private lateinit var host: Activity
    /**
     * JUnit makes a new instance for each test, so each test signs in with its own account on the
     * shared server.
     */
    private val username = "video-" + System.nanoTime()

    @Before
    fun setUp() {
        TestSupport.signedOut()
        // The host is built after signing out, so screens it starts see the signed-out state
        // unless the test signs in.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun signIn() = TestSupport.signIn(username)

    private fun page(name: String, body: String): String {
        File(StandInServer.filesDir(), name).writeText("<html><body>$body</body></html>")
        return "${TestSupport.url}files/$name"
    }

    private fun video(name: String): File {
        val out = File(StandInServer.filesDir(), name)
        // This makes a two-second clip from ffmpeg's test pattern at 10 frames per second with a
        // 440 Hz tone, in yuv420p.
        TestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
            "-f", "lavfi", "-i", "sine=frequency=440", "-t", "2", "-shortest", "-pix_fmt", "yuv420p", out.path)
        return out
    }

    private fun extract(link: LinkToVideoActivity, url: String) {
        Thread.sleep(250) // the extract button ignores taps within 200 ms of the last one
        link.findViewById<TextView>(R.id.editText)!!.setText(url)
        link.findViewById<View>(R.id.thirdTextView_txt_link)!!.performClick()
    }

    /**
     * This returns the files in the app's video directory, or an empty set if the directory is
     * missing. Comparing the set before and after an action finds the files that action wrote.
     */
    private fun videoFiles() = File(TestSupport.app().getVideoDir()).listFiles().orEmpty().toSet()

    private fun saveControls(page: VideoPreviewSaveActivity) = page.findViewById<View>(R.id.login_bottom_layout)!!

    @Test
    fun aLinkedVideoIsDownloadedAndOpensThePreview() {
        LinkToVideoActivity.start(host)
        // As a guest, the screen started is a sign-in screen, one of LoginBaseActivity's
        // subclasses.
        val login = Class.forName(shadowOf(host).nextStartedActivity.component!!.className)
        assertTrue(LoginBaseActivity::class.java.isAssignableFrom(login))

        signIn()
        LinkToVideoActivity.start(host)
        val link = follow<LinkToVideoActivity>(host)
        val clip = video("clip-video.mp4")
        extract(link, page("clip-video.html", "<video src=\"clip-video.mp4\"></video>"))
        waitUntil { shadowOf(link).peekNextStartedActivity() != null }
        // Exactly one LoadingDialog must have been shown. Its ring's private mProgress, read by
        // reflection, must be 100 by the time the preview starts.
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().single()
        val ring = loading.findViewById<View>(R.id.circleLoadingView)!!
        assertEquals(100, ring.javaClass.getDeclaredField("mProgress").apply { isAccessible = true }.get(ring))
        val preview = follow<VideoPreviewSaveActivity>(link)
        val path = preview.intent.getStringExtra("path")!!
        // The preview's file must equal the served clip byte for byte.
        assertArrayEquals(clip.readBytes(), File(path).readBytes())
    }

    @Test
    fun aPlaylistIsSavedWithItsSegmentsJoinedInOrder() {
        signIn()
        val dir = StandInServer.filesDir()
        // Eleven segments (10 would sort before 2 by name), every other one by its full URL, and a blank line.
        val lines = (0..10).map { i -> File(dir, "seg-video-$i.ts").apply { writeText("<$i>") }.name.let { if (i % 2 == 0) it else "${TestSupport.url}files/$it" } }
        // A blank line separates the fifth and sixth entries, and #EXT-X-ENDLIST ends the
        // playlist.
        File(dir, "list-video.m3u8").writeText("#EXTM3U\n${lines.take(5).joinToString("\n")}\n\n${lines.drop(5).joinToString("\n")}\n#EXT-X-ENDLIST\n")
        LinkToVideoActivity.start(host)
        val link = follow<LinkToVideoActivity>(host)
        // A 1x1 web view is added to the screen so that ExtractVideoLocal has a view to work with.
        val web = ProgressWebView(link).also { link.addContentView(it, ViewGroup.LayoutParams(1, 1)) }
        var saved: String? = null
        ExtractVideoLocal(link, web, object : ExtractVideoLocal.Callback {
            override fun onVideoSaved(fileSavePath: String?) { saved = fileSavePath }
        }).reportVideoUrl("${TestSupport.url}files/list-video.m3u8")
        // An error dialog also ends the wait, so a failure reaches the assertion below instead of
        // timing out.
        waitUntil { saved != null || ShadowDialog.getShownDialogs().any { it.isShowing && textsOf(it.window!!.decorView).any { t -> t.contains("请检查链接") } } }
        // The expected result is "<0><1>…<10>", meaning every segment is joined in playlist order,
        // not in name order.
        assertEquals((0..10).joinToString("") { "<$it>" }, saved?.let { File(it).readText() })
    }

    @Test
    fun aLinkTheServerCannotResolveShowsItsError() {
        signIn()
        LinkToVideoActivity.start(host)
        val link = follow<LinkToVideoActivity>(host)
        extract(link, "${TestSupport.url}files/none-video.html")
        waitUntil { dialog() != null && find(dialog()!!.window!!.decorView, "确定") != null }
        // The missing page makes the result tip begin with the prefix this test expects, with 0 in
        // the brackets.
        assertTrue(textsOf(dialog()!!.window!!.decorView).any { it.startsWith("视频链接获取结果(0)：链接无法访问") })
        clickInDialog("确定")

        extract(link, page("text-video.html", "<p>no video here</p>"))
        waitUntil { dialog() != null && find(dialog()!!.window!!.decorView, "确定") != null }
        assertTrue(textsOf(dialog()!!.window!!.decorView).any { it.contains("不支持图文提取") })
        // A page without a video starts no preview.
        assertTrue(shadowOf(link).peekNextStartedActivity() == null)
    }

    /**
     * This collects the texts of all TextViews depth-first and ignores any other view.
     */
    private fun textsOf(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openPreview(clip: File): VideoPreviewSaveActivity {
        VideoPreviewSaveActivity.start(host, clip.path)
        return follow(host)
    }

    @Test
    fun savingNeedsVipThenCopiesTheVideoAndRecordsIt() {
        signIn()
        // The clip is copied into the cache directory, overwriting any copy from an earlier run,
        // so the source file is separate from the served one.
        val source = video("save-video.mp4").copyTo(File(TestSupport.app().cacheDir, "save-video.mp4"), true)
        val before = videoFiles()
        val page = openPreview(source)
        // The page's goods load asynchronously, and the pay view needs them.
        waitUntil { page.getSelectedGoods() != null }
        // For a user who is not VIP the save button is hidden.
        assertFalse(find(page.window.decorView, "保存到相册")!!.isShown)
        find(page.findViewById<View>(R.id.llPayView)!!, "立即开通")!!.performClick()
        idle()
        clickInDialog("微信支付")
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertFalse(UserManager.getInstance().isVip())
        // An unpaid order must write no video and no history record.
        assertEquals(before, videoFiles())
        assertEquals(0, LitePal.order("time desc").find(LinkVideoHistoryModel::class.java).size)

        TestSupport.makeVip(username)
        val vipPage = openPreview(source)
        // Once the user is VIP, a newly opened preview shows the save controls.
        assertEquals(View.VISIBLE, saveControls(vipPage).visibility)
        find(saveControls(vipPage), "保存到相册")!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "视频已保存，可在系统相册查看" }
        // Saving adds exactly one file, a byte-for-byte copy of the source, and one history record
        // pointing to it.
        val saved = (videoFiles() - before).single()
        assertArrayEquals(source.readBytes(), saved.readBytes())
        val record = LitePal.order("time desc").find(LinkVideoHistoryModel::class.java).single()
        assertEquals(saved.path, record.videoLocalPath)
    }

    @Test
    fun historyListsNewestFirstAndDeletesTheSelectedAfterConfirming() {
        for ((name, time) in listOf("old.mp4" to 1000L, "new.mp4" to 3000L, "mid.mp4" to 2000L)) {
            // The paths point to files that don't exist. The test expects each record's fileName
            // to be the last part of its path.
            LinkVideoHistoryModel("/nowhere/$name").apply { setTime(time) }.save()
        }
        LinkVideoHistoryActivity.start(host)
        val history = follow<LinkVideoHistoryActivity>(host)
        idle()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)!!
        val records = list.adapter as LinkVideoHistoryAdapter
        assertEquals(listOf("new.mp4", "mid.mp4", "old.mp4"), records.data.map { it.fileName })

        // "Edit" in the top bar turns on selection; checking the first row, new.mp4, makes the
        // delete button visible.
        find(history.findViewById<View>(R.id.topBar)!!, "编辑")!!.performClick()
        idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkbox)!!.performClick()
        val delete = history.findViewById<View>(R.id.textView5)!!
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        idle()
        clickInDialog("删除")
        assertEquals(listOf("mid.mp4", "old.mp4"), records.data.map { it.fileName })
        // The deletion reaches LitePal as well as the adapter.
        assertEquals(listOf("mid.mp4", "old.mp4"), LitePal.order("time desc").find(LinkVideoHistoryModel::class.java).map { it.fileName })
    }

    @Test
    fun vipCentreListsPlansAndAnUnpaidOrderLeavesTheUserNotVip() {
        signIn()
        VipCenterActivity.launch(host)
        val centre = follow<VipCenterActivity>(host)
        val plans = centre.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as VipPriceConfigAdapter
        // The plans come from the server, so the test waits until all four are listed. The first
        // plan is selected by default.
        waitUntil { plans.itemCount == 4 }
        assertEquals(listOf("永久会员", "年度会员", "季度会员", "月度会员"), plans.data.map { it.accName })
        assertEquals(0, plans.checkPosition)

        centre.findViewById<View>(R.id.tvPlanTitle)!!.performClick()
        idle()
        // A BuyTipsDialog comes before payment; dismissing it goes on to a payment that does not
        // complete.
        assertTrue(dialog() is BuyTipsDialog)
        clickInDialog("我知道了")
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        assertFalse(UserManager.getInstance().isVip())

        // Leaving after trying to buy offers the selected plan at its retention price.
        centre.onBackPressed()
        val retention = follow<VipRetentionDialogActivity>(centre)
        assertTrue(find(retention.window.decorView, "立即78元购买永久会员") != null)
    }

    @Test
    fun aVipIsToldSoInTheVipCentre() {
        signIn()
        TestSupport.makeVip(username)
        VipCenterActivity.launch(host)
        val centre = follow<VipCenterActivity>(host)
        Thread.sleep(600) // the buy button drops taps within 500 ms of the last one
        centre.findViewById<View>(R.id.tvPlanTitle)!!.performClick()
        idle()
        // For a VIP, the buy button shows a dialog saying so instead of a payment.
        assertTrue(find(dialog()!!.window!!.decorView, "您已经是会员了") != null)
    }
}
