/*
 * Exercises the text jobs: link-to-text, picture-to-text, the result screen and the saved-records
 * list, with native graphics so that bitmaps really draw. The link and picture tests make their
 * input with espeak-ng, ffmpeg or AWT, place it in the server's files directory, and wait on the
 * looper until the screen starts TxtResultActivity. The result and list tests instead write
 * records straight into LitePal with record(). Outcomes are checked in LitePal, in preferences, on
 * the clipboard and on the followed result screen.
 */
package com.zalnerel.awinel.inhnu

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.RecordActivity
import com.zalnerel.awinel.inhnu.activity.TxtLinkActivity
import com.zalnerel.awinel.inhnu.activity.TxtPictureActivity
import com.zalnerel.awinel.inhnu.activity.TxtResultActivity
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel
import com.zalnerel.awinel.inhnu.loginAndVip.model.ApiModel
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginCodeActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.view.RegionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zalnerel.awinel.inhnu.util.SpUtils
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextJobsTest {

    /**
     * The getter reads TestSupport.server first, so the server has started before its files
     * directory is used.
     */
    private val files: File get() = TestSupport.server.let { StandInServer.filesDir() }

    private fun run(vararg command: String) = TestSupport.run(*command)

    /**
     * This saves a user locally without asking the server.
     */
    private fun signIn() = UserManager.getInstance().saveUser(ApiModel.User().apply { username = "textjobs"; nickName = "textjobs" })

    /**
     * Unlike a check on the latest dialog, this one needs a dialog that is still showing.
     */
    private fun tipShown(text: String): Boolean = dialog()?.let { find(it.window!!.decorView, text) } != null

    private fun link(text: String): TxtLinkActivity {
        val activity = Robolectric.buildActivity(TxtLinkActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editText)!!.setText(text)
        find(activity.window.decorView, "开始提取")!!.performClick()
        // Running the looper lets the tips from the screen's input checks appear before the caller
        // asserts on them.
        idle()
        return activity
    }

    private fun record(path: String, text: String, time: Long = 0, save: Int = 0, type: Int = 0) =
        ToTextRecordModel(type).apply { this.path = path; this.text = text; this.content = text; this.status = 2; this.time = time; this.save = save; save() }

    @Test
    fun linkToTextResolvesDownloadsTranscribesAndOpensTheResult() {
        run("espeak-ng", "-w", File(files, "speech.wav").path, "hello world")
        // This builds a two-second blue clip whose audio is the speech; -shortest cuts both to the
        // shorter stream.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=2", "-i", File(files, "speech.wav").path,
            "-shortest", "-c:v", "libx264", "-c:a", "aac", File(files, "v.mp4").path)
        File(files, "page.html").writeText("<html><body><video src=\"v.mp4\"></video></body></html>")
        signIn()
        val url = "${TestSupport.url}files/page.html"
        // The URL sits among other words, so the screen has to pick the link out of the text.
        val activity = link("看看这个视频 $url 复制打开")
        // Downloading and transcribing can take a while, so the wait gets 180 seconds.
        waitUntil(180) { shadowOf(activity).peekNextStartedActivity() != null }

        // The finished job is stored under the page URL as its path.
        val saved = LitePal.where("path=?", url).findFirst(ToTextRecordModel::class.java)
        assertNotNull(saved)
        assertEquals(2, saved!!.status)
        assertTrue(saved.text, Regex("[a-z]+").containsMatchIn(saved.text))
        assertTrue(activity.isFinishing)
        // The "TxtLink" counter in "VipSp" goes to 1 after one use.
        assertEquals(1, SpUtils(activity, "VipSp").getInt("TxtLink", 0))
        val result = follow<TxtResultActivity>(activity)
        assertEquals(saved.text, result.findViewById<EditText>(R.id.editText)!!.text.toString())
    }

    @Test
    fun linkScreenTipsForAnEmptyBoxAndNoLinkAndSendsAGuestToSignIn() {
        signIn()
        link("")
        assertTrue(tipShown("请先输入视频链接"))
        link("这里没有链接")
        assertTrue(tipShown("未解析到视频链接"))

        UserManager.getInstance().logout()
        // With a link present but no signed-in user, the next screen started is the code sign-in.
        val guest = link("${TestSupport.url}files/none.html")
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
    }

    @Test
    fun resultScreenCopiesExportsAndTipsWhenEmpty() {
        record("r1", "hello world")
        // The result screen loads the record whose path matches the "path" extra.
        val result = Robolectric.buildActivity(TxtResultActivity::class.java,
            Intent(TestSupport.app(), TxtResultActivity::class.java).putExtra("path", "r1")).setup().get()
        result.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        idle()
        val clipboard = result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello world", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Copying also marks the record as saved, with save set to 1.
        assertEquals(1, LitePal.where("path=?", "r1").findFirst(ToTextRecordModel::class.java)!!.save)
        clickInDialog("确定")

        find(result.window.decorView, "导出")!!.performClick()
        // Exporting writes the file and stores its path in docPath, then shows a dialog, so the
        // wait needs both.
        waitUntil { LitePal.where("path=?", "r1").findFirst(ToTextRecordModel::class.java)!!.docPath.isNotEmpty() && dialog() != null }
        val doc = File(LitePal.where("path=?", "r1").findFirst(ToTextRecordModel::class.java)!!.docPath)
        assertEquals(File(TestSupport.app().getDocumentDir()), doc.parentFile)
        assertTrue(doc.name.endsWith(".txt"))
        assertEquals("hello world", doc.readText())
        clickInDialog("确定")

        // With the text box emptied, copy and export each show their own tip instead of acting.
        result.findViewById<EditText>(R.id.editText)!!.setText("")
        result.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        idle()
        assertTrue(tipShown("无可复制内容"))
        find(result.window.decorView, "导出")!!.performClick()
        idle()
        assertTrue(tipShown("无可导出内容"))
    }

    @Test
    fun pictureToTextReadsTheDrawnWords() {
        val png = File(files, "words.png")
        // This draws black 64-point bold "HELLO WORLD" on a white 480x140 image, with its baseline
        // at 95.
        val image = BufferedImage(480, 140, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = java.awt.Color.WHITE; fillRect(0, 0, 480, 140)
            color = java.awt.Color.BLACK; font = Font("SansSerif", Font.BOLD, 64); drawString("HELLO WORLD", 20, 95)
        }
        ImageIO.write(image, "png", png)
        signIn()
        val picture = Robolectric.buildActivity(TxtPictureActivity::class.java,
            Intent(TestSupport.app(), TxtPictureActivity::class.java).putExtra("path", png.path)).setup().get()
        val region = picture.findViewById<RegionView>(R.id.regionView)!!
        // The screen draws the picture once Glide has loaded it; the frame is set by that draw.
        waitUntil { region.width > 0 && region.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))); bitmap != null } }
        // Tapping imageView starts recognition of the region that was set by the draw above.
        picture.findViewById<android.view.View>(R.id.imageView)!!.performClick()
        waitUntil(120) { shadowOf(picture).peekNextStartedActivity() != null }
        val result = follow<TxtResultActivity>(picture)
        // Upper-casing and using contains allows for OCR case differences and extra characters.
        assertTrue(result.findViewById<EditText>(R.id.editText)!!.text.toString().uppercase().contains("HELLO"))
    }

    @Test
    fun recordsListNewestFirstAndDeletesAfterConfirming() {
        // There are four records: three saved, with times 1000, 3000 and 2000, and one unsaved
        // with the latest time. Newest first, the list therefore shows new, picture, then old.
        record("old", "old text", time = 1000, save = 1)
        record("new", "new text", time = 3000, save = 1)
        record("unsaved", "not listed", time = 5000)
        record("pic", "picture text", time = 2000, save = 1, type = 2)
        val records = Robolectric.buildActivity(RecordActivity::class.java).setup().get()
        idle()
        val list = records.findViewById<RecyclerView>(R.id.recyclerRecord)!!
        // measure(0, 0) uses UNSPECIFIED specs, and the layout that follows makes the RecyclerView
        // create its rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        fun texts() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_content)!!.text.toString() }
        assertEquals(listOf("new text", "picture text", "old text"), texts())
        // The type tabs filter: the fourth, picture extraction, lists type 2 only; the first lists all again.
        val types = records.findViewById<RecyclerView>(R.id.recyclerType)!!
        types.measure(0, 0); types.layout(0, 0, 1080, 200)
        for ((tab, shown) in listOf(3 to listOf("picture text"), 0 to listOf("new text", "picture text", "old text"))) {
            types.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
            // A filter change rebinds the list, so it is measured and laid out again before its
            // rows are read.
            idle(); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals(shown, texts())
        }

        // The first row is "new text". Cancelling keeps all three rows; confirming removes it from
        // the list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_delete)!!.performClick()
        idle()
        clickInDialog("取消")
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tv_delete)!!.performClick()
        idle()
        clickInDialog("确定")
        assertEquals(2, list.adapter!!.itemCount)
        // After deletion the record stays in LitePal with save set back to 0, rather than being
        // removed.
        assertEquals(0, LitePal.where("path=?", "new").findFirst(ToTextRecordModel::class.java)!!.save)
    }
}
