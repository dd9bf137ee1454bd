/*
 * Drives the video preview, link extraction, extraction history and player screens under
 * Robolectric against a local test server. Each test starts signed out with a bare host activity,
 * signs in as needed (optionally as VIP), starts a screen from the host and follows it, then taps
 * views and checks the dialogs, toasts, started intents, saved files and LitePal history records
 * that result. Files are written to the app's cache and the server's files directory, and new
 * saved videos are found by comparing the video directory before and after.
 */
package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.LinkToVideoActivity
import com.zalnerel.awinel.inhnu.activity.LinkVideoHistoryActivity
import com.zalnerel.awinel.inhnu.activity.SimplePlayerActivity
import com.zalnerel.awinel.inhnu.activity.VideoPreviewSaveActivity
import com.zalnerel.awinel.inhnu.adapter.LinkVideoHistoryAdapter
import com.zalnerel.awinel.inhnu.dialog.VipTipsDialog
import com.zalnerel.awinel.inhnu.entity.LinkVideoHistoryModel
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HistoryAndPlayerTest {
    private lateinit var host: Activity
    /**
     * nanoTime makes each test instance's account name distinct, so VIP status granted in one test
     * is not seen by another.
     */
    private val username = "history-" + System.nanoTime()

    @Before
    fun setUp() {
        TestSupport.signedOut()
        // A plain activity serves only as the context from which each screen is started.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun signIn(vip: Boolean = false) {
        TestSupport.signIn(username)
        if (vip) TestSupport.makeVip(username)
    }

    /**
     * Writes 4096 bytes cycling 0 to 255 (toByte wraps 256 to 0), enough to compare a copy byte
     * for byte.
     */
    private fun clip(name: String) = File(TestSupport.app().cacheDir, name).apply { writeBytes(ByteArray(4096) { it.toByte() }) }
    /**
     * History records, newest time first.
     */
    private fun records() = LitePal.order("time desc").find(LinkVideoHistoryModel::class.java)
    /**
     * A missing directory counts as empty.
     */
    private fun videoFiles() = File(TestSupport.app().getVideoDir()).listFiles().orEmpty().toSet()
    /**
     * False when no dialog is open; matching is by prefix, so a message may continue after the
     * given text.
     */
    private fun shows(text: String) = dialog()?.let { textsOf(it.window!!.decorView) }.orEmpty().any { it.startsWith(text) }
    /**
     * The view itself followed by all its descendants, depth first.
     */
    private fun viewsIn(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsIn(g.getChildAt(it)) } } ?: emptyList())
    private fun textsOf(v: View) = viewsIn(v).filterIsInstance<TextView>().map { it.text.toString() }

    /** Lets the frame callbacks run, so lists and views lay out again. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Taps [v] after 250 ms: the app's buttons drop taps within 200 ms of the last one. */
    private fun tap(v: View) = Thread.sleep(250).also { v.performClick(); idle() }
    /**
     * follow gets the VideoPreviewSaveActivity that start launched from host.
     */
    private fun preview(file: File) = VideoPreviewSaveActivity.start(host, file.path).let { follow<VideoPreviewSaveActivity>(host) }

    @Test
    fun aTapOnThePreviewPlaysAnotherPausesAndBackOffersVipToAUserWithoutIt() {
        // Signed in without VIP, so leaving the preview should be met with the VIP offer.
        signIn()
        val page = preview(clip("play-history.mp4"))
        val video = shadowOf(page.findViewById<VideoView>(R.id.videoDetail)!!)
        val icon = page.findViewById<View>(R.id.imgSaveBack)!!
        // The first tap on the frame starts playback and hides the icon; the second pauses and
        // shows it again.
        tap(page.findViewById(R.id.frame)!!)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        assertEquals(View.GONE, icon.visibility)
        tap(page.findViewById(R.id.frame)!!)
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
        assertEquals(View.VISIBLE, icon.visibility)
        page.onBackPressed()
        assertTrue(dialog() is VipTipsDialog && shows("开通会员即可继续使用该功能"))
        // The offer keeps the page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun aVipIsAskedBeforeLeavingUnsavedAndASecondSaveOnlySaysItIsSaved() {
        signIn(vip = true)
        val before = videoFiles()
        val page = preview(clip("vip-history.mp4"))
        page.onBackPressed()
        // Before any save, back asks to confirm leaving instead of finishing.
        assertTrue(shows("您确定放保存当前文件吗？"))
        dialog()!!.dismiss()
        assertFalse(page.isFinishing)
        val save = find(page.window.decorView, "保存到相册")!!
        tap(save)
        Thread.sleep(300) // a copy, had one started, would land by now
        // The first save writes one history record.
        waitUntil { records().size == 1 }
        val toasts = ShadowToast.shownToastCount()
        tap(save)
        Thread.sleep(300) // a copy, had one started, would land by now
        // The second save raises exactly one toast saying the video is saved, with no new copy or
        // record.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("视频已保存，可在系统相册查看", ShadowToast.getTextOfLatestToast())
        assertEquals(1, (videoFiles() - before).size)
        assertEquals(1, records().size)
        page.onBackPressed()
        // Once saved, back finishes without asking.
        assertTrue(page.isFinishing)
    }

    @Test
    fun sharingSavesACopyAndScansItIntoTheGallery() {
        signIn(vip = true)
        val source = clip("share-history.mp4")
        val before = videoFiles()
        val page = preview(source)
        tap(find(page.window.decorView, "分享")!!)
        waitUntil { records().size == 1 }
        // single fails unless exactly one new file appeared in the video directory.
        val copy = (videoFiles() - before).single()
        assertTrue(copy.readBytes().contentEquals(source.readBytes()))
        assertEquals(copy.path, records().single().videoLocalPath)
        // The copy is handed to the media scanner so the gallery lists it.
        assertTrue(copy.path in ShadowMediaScannerConnection.getSavedPaths())
    }

    private fun openHistory(): LinkVideoHistoryActivity {
        val link = openLink()
        // History is reached from the link page's top bar.
        tap(find(link.findViewById(R.id.topBar)!!, "提取记录")!!)
        return follow<LinkVideoHistoryActivity>(link).also { frame() }
    }

    private fun item(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun historyEditShowsTicksAndSelectsOrCancelsAll() {
        signIn()
        // Records with distinct times that point at paths that do not exist.
        for ((name, time) in listOf("a.mp4" to 1L, "b.mp4" to 2L, "c.mp4" to 3L)) LinkVideoHistoryModel("/nowhere/$name").apply { setTime(time) }.save()
        val history = openHistory()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)!!
        val records = list.adapter as LinkVideoHistoryAdapter
        // The tick view of each of the three rows, read again after every frame because rows
        // rebind.
        fun ticks() = (0 until 3).map { item(list, it).findViewById<View>(R.id.iv_status)!! }
        assertTrue(ticks().all { it.visibility == View.GONE })
        tap(find(history.findViewById(R.id.topBar)!!, "编辑")!!)
        frame()
        // Edit mode shows every tick, none selected.
        assertTrue(ticks().all { it.visibility == View.VISIBLE && !it.isSelected })
        val toggle = history.findViewById<TextView>(R.id.textView6)!!
        val delete = history.findViewById<View>(R.id.textView5)!!
        tap(toggle)
        frame()
        assertEquals("取消全选", toggle.text.toString())
        assertEquals(setOf(0, 1, 2), records.getSelectedPositions())
        assertTrue(ticks().all { it.isSelected })
        // Delete is visible while all three are selected and gone once none are.
        assertEquals(View.VISIBLE, delete.visibility)
        tap(toggle)
        frame()
        assertEquals("全选", toggle.text.toString())
        assertTrue(records.getSelectedPositions().isEmpty())
        assertTrue(ticks().none { it.isSelected })
        assertEquals(View.GONE, delete.visibility)
    }

    @Test
    fun aRecordPlaysItsVideoOrOffersToDeleteItWhenTheFileIsGone() {
        // Runs signed out; the kept file exists and has the later time, so it is expected at
        // position 0.
        val kept = clip("kept-history.mp4")
        LinkVideoHistoryModel(kept.path).apply { setTime(2000) }.save()
        LinkVideoHistoryModel("/nowhere/gone-history.mp4").apply { setTime(1000) }.save()
        LinkVideoHistoryActivity.start(host)
        val history = follow<LinkVideoHistoryActivity>(host)
        frame()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)!!
        tap(item(list, 0))
        // A tap on an existing file starts SimplePlayerActivity with the file name as title and
        // its path as rawId, and opens no dialog.
        val play = shadowOf(history).nextStartedActivity!!
        assertEquals(SimplePlayerActivity::class.java.name, play.component!!.className)
        assertEquals("kept-history.mp4", play.getStringExtra("title"))
        assertEquals(kept.path, play.getStringExtra("rawId"))
        assertTrue(dialog() == null)
        tap(item(list, 1))
        // A record whose file is missing asks whether to delete it.
        assertTrue(shows("文件已被删除，是否删除该条记录？"))
        clickInDialog("删除记录")
        // Confirming removes the record from both the list and the database.
        assertEquals(listOf("kept-history.mp4"), (list.adapter as LinkVideoHistoryAdapter).data.map { it.fileName })
        assertEquals(listOf("kept-history.mp4"), records().map { it.fileName })
    }

    @Test
    fun thePlayerShowsTheTitleAndPlaysAndBackLeavesFullScreenFirst() {
        val file = clip("player-history.mp4")
        SimplePlayerActivity.start(host, "My clip", file.path)
        val page = follow<SimplePlayerActivity>(host)
        val player = page.findViewById<NiceVideoPlayer>(R.id.videoPlayer)!!
        // The title appears in the top bar and again inside the player.
        assertEquals("My clip", page.findViewById<QMUITopBarLayout>(R.id.topBar)!!.titleView!!.text.toString())
        assertTrue(find(player, "My clip") != null)
        val video = viewsIn(player).filterIsInstance<VideoView>().single()
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        // The VideoView's private mUri field is read reflectively to check the played path.
        assertEquals(file.path, ReflectionHelpers.getField<Uri>(video, "mUri").path)
        find(player, "全屏")!!.performClick()
        assertTrue(player.isFullScreen())
        // The first back only leaves full screen; the second finishes the page.
        page.onBackPressed()
        assertFalse(player.isFullScreen())
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    private fun openLink() = LinkToVideoActivity.start(host).let { follow<LinkToVideoActivity>(host) }

    @Test
    fun pasteAppendsTheClipboardAndClearEmptiesTheBox() {
        signIn()
        val link = openLink()
        val box = link.findViewById<TextView>(R.id.editText)!!
        val paste = find(link.window.decorView, "粘贴")!!
        tap(paste)
        // With an empty clipboard, paste shows a tip instead of changing the box.
        assertTrue(shows("无可粘贴内容"))
        val clipboard = link.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://v.example/x1"))
        box.text = "see "
        tap(paste)
        // Paste appends to the existing text rather than replacing it.
        assertEquals("see https://v.example/x1", box.text.toString())
        tap(find(link.window.decorView, "清空")!!)
        assertEquals("", box.text.toString())
        val extract = link.findViewById<View>(R.id.thirdTextView_txt_link)!!
        // Extract with an empty box asks for a link; with text that holds no URL it says none was
        // found.
        tap(extract)
        assertTrue(shows("请先输入视频链接"))
        box.text = "no link in here"
        tap(extract)
        assertTrue(shows("未解析到视频链接"))
    }

    @Test
    fun aVipIsNotOfferedPaste() {
        signIn(vip = true)
        // A VIP user gets the paste button hidden.
        assertEquals(View.GONE, find(openLink().window.decorView, "粘贴")!!.visibility)
    }

    @Test
    fun theChosenPlatformTabIsSentWithTheLink() {
        signIn()
        val link = openLink()
        val tabs = link.findViewById<ViewGroup>(R.id.tabLayout)!!
        assertEquals(listOf("抖音", "哔哩哔哩", "小红书", "快手"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        tap(find(tabs, "小红书")!!)
        // Tapping the third tab selects it and deselects the first.
        assertTrue(tabs.getChildAt(2).isSelected && !tabs.getChildAt(0).isSelected)
        link.findViewById<TextView>(R.id.editText)!!.text = "${TestSupport.url}files/none-history.html"
        tap(link.findViewById(R.id.thirdTextView_txt_link)!!)
        // The page does not exist on the server; the heading waited for carries (2), the index of
        // the tab chosen above.
        waitUntil { shows("视频链接获取结果(2)：") }
    }

    private fun extractServed(link: LinkToVideoActivity, name: String) {
        // Serves an HTML page whose only video tag points at name.mp4 beside it, then puts the
        // page URL in the box and taps extract.
        File(StandInServer.filesDir(), "$name.html").writeText("<html><body><video src=\"$name.mp4\"></video></body></html>")
        link.findViewById<TextView>(R.id.editText)!!.text = "${TestSupport.url}files/$name.html"
        tap(link.findViewById(R.id.thirdTextView_txt_link)!!)
    }

    @Test
    fun aVideoWithoutSoundOrAFileThatIsNoMediaGetsATipInsteadOfThePreview() {
        signIn()
        val link = openLink()
        val silent = File(StandInServer.filesDir(), "silent-history.mp4")
        // ffmpeg makes a one-second 160x120 test-pattern clip with no audio track, since only a
        // video source is given.
        TestSupport.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
            "-t", "1", "-pix_fmt", "yuv420p", silent.path)
        extractServed(link, "silent-history")
        waitUntil { shows("检测到该视频不存在音频") }
        File(StandInServer.filesDir(), "junk-history.mp4").writeText("not a video")
        extractServed(link, "junk-history")
        waitUntil { shows("未检测到音视频文件") }
        // Neither case opens the preview.
        assertTrue(shadowOf(link).peekNextStartedActivity() == null)
    }
}
