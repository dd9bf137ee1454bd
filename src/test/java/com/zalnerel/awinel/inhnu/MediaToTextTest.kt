package com.zalnerel.awinel.inhnu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.utils.MediaUtils
import com.zalnerel.awinel.inhnu.TestSupport.clickInDialog
import com.zalnerel.awinel.inhnu.TestSupport.dialog
import com.zalnerel.awinel.inhnu.TestSupport.find
import com.zalnerel.awinel.inhnu.TestSupport.follow
import com.zalnerel.awinel.inhnu.TestSupport.idle
import com.zalnerel.awinel.inhnu.TestSupport.waitUntil
import com.zalnerel.awinel.inhnu.activity.MainActivity
import com.zalnerel.awinel.inhnu.activity.TxtLinkActivity
import com.zalnerel.awinel.inhnu.activity.TxtPictureActivity
import com.zalnerel.awinel.inhnu.activity.TxtResultActivity
import com.zalnerel.awinel.inhnu.activity.TxtResultAudioActivity
import com.zalnerel.awinel.inhnu.activity.TxtVideoActivity
import com.zalnerel.awinel.inhnu.adapter.FragmentAdapter
import com.zalnerel.awinel.inhnu.entity.ToTextQueryBackModel
import com.zalnerel.awinel.inhnu.entity.ToTextRecordModel
import com.zalnerel.awinel.inhnu.entity.ToTextRequestBackModel
import com.zalnerel.awinel.inhnu.fragment.HomeFragment
import com.zalnerel.awinel.inhnu.loginAndVip.model.ApiModel
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.view.RegionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import rxhttp.wrapper.param.RxHttp
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaToTextTest {
    /**
     * Evaluates TestSupport.server first and drops it, then returns StandInServer.filesDir(); the
     * getter runs again on each access.
     */
    private val files: File get() = TestSupport.server.let { StandInServer.filesDir() }

    @Before
    fun signIn() = UserManager.getInstance().saveUser(ApiModel.User().apply { username = "media"; nickName = "media" })

    private fun run(vararg command: String) = TestSupport.run(*command)

    /**
     * Writes a WAV of the phrase "hello world" spoken by espeak-ng to files/name and returns that
     * file.
     */
    private fun speech(name: String) = File(files, name).also { run("espeak-ng", "-w", it.path, "hello world") }

    private fun video(name: String, withSpeech: Boolean) = File(files, name).also {
        // With speech, the WAV becomes a second input encoded as AAC, and -shortest ends the clip
        // at the shorter of the 2-second colour source and the speech. Without speech, -t 2 caps
        // the clip and there is no audio stream at all, which the no-audio tip relies on.
        val audio = if (withSpeech) arrayOf("-i", speech("$name.wav").path, "-c:a", "aac", "-shortest") else arrayOf("-t", "2")
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=2", *audio, "-c:v", "libx264", "-pix_fmt", "yuv420p", it.path)
    }

    /** A screen's view by its view-binding field name. */
    private fun <T : View> view(owner: Any, name: String): T {
        // declaredFields sees only fields declared on the owner's own class, so first throws
        // NoSuchElementException when neither binding nor mBinding is declared there.
        val binding = owner.javaClass.declaredFields.first { it.name == "binding" || it.name == "mBinding" }.apply { isAccessible = true }.get(owner)!!
        // getField finds only public fields, which is how binding classes expose their views; the
        // cast is unchecked, so a wrong T fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return binding.javaClass.getField(name).get(binding) as T
    }

    private fun openVideo(host: Activity, clip: File): TxtVideoActivity {
        // The probed width, height and duration fill the MediaModel the same way a picker result
        // would.
        val probe = MediaUtils.probe(clip.path)
        TxtVideoActivity.start(host, MediaModel(clip.path, probe.width, probe.height, probe.durationMs))
        // The play icon tap begins the work whose tip or result screen the tests then wait for.
        return follow<TxtVideoActivity>(host).also { view<View>(it, "playIcon").performClick() }
    }

    /** Waits for [from] to open the audio result screen. */
    private fun resultOpened(from: Activity, seconds: Int = 90) = waitUntil(seconds) {
        // peek leaves the intent queued, so openResult can still take it afterwards with
        // nextStartedActivity.
        shadowOf(from).peekNextStartedActivity()?.component?.className == TxtResultAudioActivity::class.java.name
    }

    /**
     * Depth-first walk that collects the text of every TextView, including EditTexts and buttons;
     * views of any other kind add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /**
     * True only when a latest dialog exists and its decor view holds a view with exactly this
     * text.
     */
    private fun tipShown(text: String) = dialog()?.let { find(it.window!!.decorView, text) } != null

    /**
     * First row whose path equals the given path, or null when none matches.
     */
    private fun record(path: String) = LitePal.where("path=?", path).findFirst(ToTextRecordModel::class.java)

    private fun openResult(from: Activity): ActivityController<TxtResultAudioActivity> {
        // nextStartedActivity removes the intent from the queue, so each started result screen can
        // be opened only once.
        val intent = shadowOf(from).nextStartedActivity
        // Gives the shadow player a 2000 ms duration and no preparation delay for the screen's
        // file, since the shadow decodes nothing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("path")!!), ShadowMediaPlayer.MediaInfo(2000, 0))
        return Robolectric.buildActivity(TxtResultAudioActivity::class.java, intent).setup()
    }

    /** Taps Home's audio button and answers the picker with [file], as the system picker would. */
    private fun pickAudio(file: File): MainActivity {
        // Home is the HomeFragment inside a fully set-up MainActivity; single() fails if there is
        // not exactly one.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        view<View>(home, "iconImage1").performClick()
        idle()
        // Taking the for-result start also removes it, so the answer below goes to the picker
        // request the tap just made.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals("audio/*", pick.intent.type)
        // Replies RESULT_OK with a file: URI, which the screen then reads as the picked audio.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        return main
    }

    @Test
    fun videoToTextTranscribesItsSpeechAndANoAudioVideoGetsTheTip() {
        // A bare Activity serves only as the host that starts the video screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val quiet = openVideo(host, video("silent-media.mp4", withSpeech = false))
        waitUntil { tipShown("检测到该视频不存在音频") }
        // The silent clip must end at the tip, with no result screen started.
        assertNull(shadowOf(quiet).peekNextStartedActivity())

        val clip = video("talk-media.mp4", withSpeech = true)
        val screen = openVideo(host, clip)
        resultOpened(screen, 180)
        val text = record(clip.path)!!.text
        // The transcript must contain at least one run of lowercase letters; the assertion message
        // is the transcript itself.
        assertTrue(text, Regex("[a-z]+").containsMatchIn(text))
        assertEquals(text, view<EditText>(openResult(screen).get(), "etContent").text.toString())
    }

    @Test
    fun homeAudioPickIsTranscribedAndItsResultPlaysPausesAndSeeks() {
        val wav = speech("home-media.wav")
        val main = pickAudio(wav).also { resultOpened(it, 180) }
        val saved = record(wav.path)!!
        // Type 3 is the audio type, as in the tabs test, and status 2 is the finished state the
        // other tests save for completed records.
        assertEquals(listOf(3, 2), listOf(saved.type, saved.status))
        assertTrue(saved.text, Regex("[a-z]+").containsMatchIn(saved.text))
        val screen = openResult(main)
        val result = screen.get()
        assertEquals(saved.text, view<EditText>(result, "etContent").text.toString())

        // The player is read from the private field so its state can be checked directly.
        val player = TxtResultAudioActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(result) as MediaPlayer
        // nextButton toggles: the first tap plays and the second pauses.
        val play = view<View>(result, "nextButton")
        play.performClick()
        assertTrue(player.isPlaying)
        play.performClick()
        assertFalse(player.isPlaying)
        val seekBar = view<SeekBar>(result, "seekBar")
        // Simulates a drag: start tracking, move progress to 1200 ms, stop. The screen is expected
        // to seek when tracking stops.
        shadowOf(seekBar).onSeekBarChangeListener.run { onStartTrackingTouch(seekBar); seekBar.progress = 1200; onStopTrackingTouch(seekBar) }
        idle()
        assertEquals(1200, player.currentPosition)
        // 1200 ms shows as 00:01, so partial seconds are dropped.
        assertEquals("00:01", view<TextView>(result, "secondTextView").text.toString())
        play.performClick()
        screen.pause().stop().destroy()
        // END is the shadow player's state once released, so tearing down the screen must release
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun anExtractedRecordOpensAtOnce() {
        val done = speech("done-media.wav")
        // A finished record that already holds text for this path.
        ToTextRecordModel(3).apply { path = done.path; text = "kept text"; status = 2; save() }
        // A wait of zero seconds means the result screen must already have been started while the
        // pick was handled, with no transcription round trip.
        val home = pickAudio(done).also { resultOpened(it, 0) }
        assertEquals("kept text", view<EditText>(openResult(home).get(), "etContent").text.toString())
    }

    @Test
    fun aPendingLongAudioTaskIsQueriedNotStartedAgain() {
        speech("task-media.wav")
        // Builds the same speech-recognition requests by hand, with the action carried in the
        // X-TC-Action header.
        fun api(action: String) = RxHttp.postJson("https://asr.tencentcloudapi.com").addHeader("X-TC-Action", action)
        // Creates a recognition task for the served WAV and keeps only its task id.
        val task = api("CreateRecTask").add("Url", "${TestSupport.url}files/task-media.wav")
            .asClass(ToTextRequestBackModel::class.java).blockingFirst().response.data.taskId
        fun status() = api("DescribeTaskStatus").add("TaskId", task).asClass(ToTextQueryBackModel::class.java).blockingFirst().response.data
        // Status 2 is taken as the task being finished before the app is involved.
        waitUntil(120) { status().status == 2 }
        // The picked file is silent: transcribing it again would find no text and open no result.
        val long = File(files, "long-media.wav").also { run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono", "-t", "1", it.path) }
        // A pending record (status 1) already holds the finished task's id. Picking its file must
        // therefore query that task, not submit the silent file again.
        ToTextRecordModel(3).apply { path = long.path; taskId = task; status = 1; save() }
        resultOpened(pickAudio(long))
        assertTrue(status().result.isNotBlank())
        // The record's text must come from the queried task's result, and its status must move to
        // 2.
        assertEquals(status().result, record(long.path)!!.text)
        assertEquals(2, record(long.path)!!.status)
    }

    @Test
    fun linkScreenPastesClearsAndSendsTheChosenPlatform() {
        val screen = Robolectric.buildActivity(TxtLinkActivity::class.java).setup().get()
        val box = view<EditText>(screen, "editText")
        val paste = view<View>(screen, "qtvPaste")
        paste.performClick()
        idle()
        // With an empty clipboard, paste only shows the nothing-to-paste tip.
        assertTrue(tipShown("无可粘贴内容"))
        (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", " tail"))
        box.setText("head")
        Thread.sleep(250)
        paste.performClick()
        // Paste appends the clip to the box's existing text instead of replacing it.
        assertEquals("head tail", box.text.toString())
        view<View>(screen, "firstTextView").performClick()
        // firstTextView empties the box.
        assertEquals("", box.text.toString())

        find(view(screen, "tabLayout"), "小红书")!!.performClick()
        // Points at a file the server does not have, so the link cannot be fetched.
        box.setText("${TestSupport.url}files/none-media.html")
        view<View>(screen, "thirdTextView").performClick()
        // Passes once any text in the latest dialog starts with the link-result message carrying
        // code (2).
        waitUntil { dialog()?.let { texts(it.window!!.decorView) }.orEmpty().any { it.startsWith("视频链接获取结果(2)：链接无法访问") } }
    }

    /** Draws [region] as the screen would (the frame is set by a draw) and gives its selected picture. */
    private fun drawn(region: RegionView): Bitmap? = region.run {
        // A zero width means the view is not laid out yet; returning null lets waitUntil keep
        // polling.
        if (width == 0) return null
        // The draw goes onto a throwaway bitmap, only to make the view set its frame and selected
        // picture.
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        bitmap
    }

    private fun picture(name: String, w: Int, h: Int): TxtPictureActivity {
        val png = File(files, name)
        // eraseColor(-1) fills the picture with opaque white, so it holds no text.
        png.outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Robolectric.buildActivity(TxtPictureActivity::class.java,
            Intent(TestSupport.app(), TxtPictureActivity::class.java).putExtra("path", png.path)).setup().get()
        // Returns only after the region view has drawn, which needs layout.
        return screen.also { waitUntil { drawn(view(it, "regionView")) != null } }
    }

    @Test
    fun pictureRulesNoTextAndRotate() {
        // 10×10 is below the 15 px shortest side named in the size tip.
        val tiny = picture("tiny-media.png", 10, 10)
        view<View>(tiny, "imageView").performClick()
        waitUntil { tipShown("图片大小不超过5M，最短边至少15px，最长边最大8192px，支持jpg/jpeg/png/bmp格式") }

        val blank = picture("blank-media.png", 300, 100)
        val region = view<RegionView>(blank, "regionView")
        // backButton rotates the picture: a 300×100 image must come out taller than wide.
        view<View>(blank, "backButton").performClick()
        waitUntil { drawn(region)?.let { it.width < it.height } == true }
        view<View>(blank, "imageView").performClick()
        // A blank picture gets the no-text tip and starts no screen.
        waitUntil(120) { tipShown("未提取到文字内容") }
        assertNull(shadowOf(blank).peekNextStartedActivity())
    }

    @Test
    fun homeRecordTabsListAllThenEachType() {
        for ((type, text) in listOf(0 to "link", 1 to "video", 2 to "picture", 3 to "audio"))
            // One saved record (save = 1) per type 0–3, with time equal to the type, so audio (3)
            // is the newest.
            ToTextRecordModel(type).apply { path = text; this.text = text; content = text; status = 2; save = 1; time = type.toLong(); save() }
        // This record never sets save, so it must not appear on any tab.
        ToTextRecordModel(1).apply { path = "unsaved"; content = "unsaved"; save() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val pager = view<androidx.viewpager.widget.ViewPager>(home, "viewPager")
        fun shown(page: Int): List<String> {
            pager.setCurrentItem(page, false)
            idle()
            // Each pager page is a FragmentAdapter item whose recordList shows the rows for that
            // page.
            val list = view<RecyclerView>((pager.adapter as FragmentAdapter).getItem(page), "recordList")
            @Suppress("UNCHECKED_CAST")
            return (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<ToTextRecordModel, *>).data.map { it.content }
        }
        val byType = listOf("link", "video", "picture", "audio").map { listOf(it) }
        // Page 0 lists every saved record newest first (audio, picture, video, link); pages 1–4
        // each list one type, in type order 0–3.
        assertEquals(listOf(listOf("audio", "picture", "video", "link")) + byType, (0..4).map { shown(it) })
    }

    @Test
    fun pickedVideosPreviewFittedToTheBoxAndPlayAndPauseOnTap() {
        val clip = video("box-media.mp4", withSpeech = false)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A 100×200 model, twice as tall as wide.
        TxtVideoActivity.start(host, MediaModel(clip.path, 100, 200, 2000))
        val screen = follow<TxtVideoActivity>(host).also { idle() }
        val box = view<View>(screen, "videoContainer")
        // w is the width of the box's parent; h is 240 dp converted to pixels.
        val (w, h) = (box.parent as View).width to (240 * screen.resources.displayMetrics.density).toInt()
        // The tall pick fills the box height h at half that width. For example, h = 240 gives a
        // 120×240 box.
        assertEquals(listOf(h / 2, h), box.layoutParams.run { listOf(width, height) })
        // A wide pick is fitted to the box as first measured, not to the narrowed one.
        val wide = File(files, "wide-media.mp4").also { run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=400x100:d=1", "-c:v", "libx264", "-pix_fmt", "yuv420p", it.path) }
        view<View>(screen, "firstTextView").performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals("video/*", pick.intent.type)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(wide)))
        idle()
        // The 400×100 pick fills the width w with height w/4. For example, w = 480 gives a 480×120
        // box.
        assertEquals(listOf(w, w / 4), box.layoutParams.run { listOf(width, height) })
        val video = shadowOf(view<android.widget.VideoView>(screen, "videoView"))
        val icon = view<View>(screen, "ivPlay")
        icon.performClick()
        // Tapping the icon starts playback and hides the icon; tapping the box then pauses and
        // shows it again.
        assertEquals(listOf(ShadowVideoView.START, View.GONE), listOf(video.currentVideoState, icon.visibility))
        box.performClick()
        assertEquals(listOf(ShadowVideoView.PAUSE, View.VISIBLE), listOf(video.currentVideoState, icon.visibility))
        assertEquals(wide.path, video.videoPath)
    }

    @Test
    fun homePictureSheetCancelsOrOpensThePictureScreenFromAlbumOrCamera() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val entry = view<View>(home, "iconImage4")
        fun sheet(option: String) {
            // Empties the queue of for-result starts so the next check sees only what this tap
            // starts.
            while (shadowOf(main).nextStartedActivityForResult != null) Unit
            Thread.sleep(250)
            entry.performClick()
            idle()
            // Picks the option in the sheet; the sheet must be closed afterwards.
            clickInDialog(option)
            assertNull(dialog())
        }
        sheet("取消")
        // Cancel starts no picker.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        val png = File(files, "album-media.png").apply { outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        sheet("从相册选择")
        val album = shadowOf(main).nextStartedActivityForResult
        assertEquals("image/*", album.intent.type)
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idle()
        // An album pick starts TxtPictureActivity with the file's path as its path extra.
        shadowOf(main).nextStartedActivity.run { assertEquals(listOf(TxtPictureActivity::class.java.name, png.path), listOf(component!!.className, getStringExtra("path"))) }
        // Granting the camera permission lets the camera option start capture without a permission
        // prompt.
        shadowOf(TestSupport.app()).grantPermissions(android.Manifest.permission.CAMERA)
        sheet("拍照")
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The capture returns no data: the screen must take the photo from the EXTRA_OUTPUT URI it
        // supplied.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
        val photo = camera.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!.path
        assertEquals(photo, shadowOf(main).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun recordRowsCopyExportAndOpenTheirResultByType() {
        // time = 9 − type puts type 0 at position 0 down to type 3 at position 3. Type 0's content
        // is empty while its text is set.
        for (type in 0..3) ToTextRecordModel(type).apply { path = "row$type"; text = "text$type"; content = if (type == 0) "" else "content$type"; status = 2; save = 1; time = 9L - type; save() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val pager = view<androidx.viewpager.widget.ViewPager>(home, "viewPager")
        val list = view<RecyclerView>((pager.adapter as FragmentAdapter).getItem(0), "recordList")
        waitUntil(10) { list.adapter!!.itemCount == 4 }
        // Lays the rows out as a screen tall enough for all four would.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Copy puts the record's text, not its content, on the clipboard and shows a tip.
        row(1).findViewById<View>(R.id.tv_copy)!!.performClick().also { idle() }
        assertEquals("text1", (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        assertTrue(tipShown("内容已复制"))
        row(0).findViewById<View>(R.id.tv_export)!!.performClick()
        waitUntil { dialog()?.let { texts(it.window!!.decorView) }.orEmpty().any { it.startsWith("文档保存路径") } }
        // Export writes the file path into the record's docPath.
        val doc = File(record("row0")!!.docPath)
        // The exported file is a .txt in the app's document directory that holds the record's
        // text.
        assertEquals(listOf(File(TestSupport.app().getDocumentDir()), "txt", "text0"), listOf(doc.parentFile, doc.extension, doc.readText()))
        clickInDialog("确定")
        // Positions 0–3 hold types 0–3. Even types open TxtResultActivity and odd types open
        // TxtResultAudioActivity, each with the record's path.
        val opened = (0..3).map { i -> row(i).performClick(); shadowOf(main).nextStartedActivity.run { component!!.className to getStringExtra("path") } }
        val screens = listOf(TxtResultActivity::class.java, TxtResultAudioActivity::class.java).map { it.name }
        assertEquals((0..3).map { screens[it % 2] to "row$it" }, opened)
    }
}
