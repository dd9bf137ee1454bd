/*
 * Turns a pasted share link into text: it downloads the video, pulls out the audio with FFmpeg,
 * hands it to ExtractText for transcription, then opens the result screen. The activity is the
 * callback target for both VideoExtractHelper and ExtractText. A thirdTextView click sets videoUrl
 * and calls startFunction. onStarted asks videoExtractor for the video on the selected tab,
 * onDownloaded converts it to mp3, onConversionFinished transcribes it, and onFinished counts the
 * use and launches TxtResultActivity. init must run before any of these, since it creates the
 * lateinit helpers they use.
 */
package com.zalnerel.awinel.inhnu.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import androidx.lifecycle.lifecycleScope

import com.doris.media.picker.utils.MediaUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.base.BaseFFmpegActivity
import com.zalnerel.awinel.inhnu.base.ExtractText
import com.zalnerel.awinel.inhnu.base.VideoExtractHelper
import com.zalnerel.awinel.inhnu.databinding.ActivityTxtLinkBinding
import com.zalnerel.awinel.inhnu.entity.TabEntity
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import com.zalnerel.awinel.inhnu.util.CryptoUtils
import com.zalnerel.awinel.inhnu.util.EventTracker
import com.zalnerel.awinel.inhnu.util.FileUtils
import com.zalnerel.awinel.inhnu.util.SpUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import kotlinx.coroutines.launch

/**
 * 链接提取文字
 */
class TxtLinkActivity : BaseFFmpegActivity(), VideoExtractHelper.DownloadCallback, ExtractText.Listener {

    // =========================================================
    // 视图 & 核心工具对象
    // =========================================================
    private lateinit var binding: ActivityTxtLinkBinding
    private lateinit var videoExtractor: VideoExtractHelper
    private lateinit var extractText: ExtractText   // 文字提取助手
    private lateinit var spUtils: SpUtils

    /**
     * 当前选中Tab索引（0=抖音 1=哔哩哔哩 2=小红书 3=快手）
     * 传给 videoExtractor.extractVideo(url, tab)
     */
    private var selectedTab = 0

    /**
     * Set only by the thirdTextView click handler; it stays empty until a link has been parsed.
     */
    private var videoUrl = ""
    private val logTag = "TxtLink"

    override fun createContentView(): View {
        binding = ActivityTxtLinkBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun onContentReady() {
        super.onContentReady()
        // Only proceeds once a link has been stored; the work is posted to topBar so it runs later
        // on the UI thread, not inside onContentReady.
        if (videoUrl.isEmpty()) return
        binding.topBar.post { runExtractVideo() }
    }

    private fun runExtractVideo() {
        EventTracker.trackEvent("funcExtractVideo")
        extractText.loadOrCreateRecord(videoUrl)
    }

    private fun extractAudio(videoPath: String) {
        showLoading("正在提取音频，请不要锁屏或切换APP")
        // Unique file in the app cache; the same path goes to createSubscriber so the completion
        // handler knows which mp3 to use.
        val savePath = App.getInstance().getCachePath() + "/" + FileUtils.generateFileName() + ".mp3"
        val commandList = RxFFmpegCommandList()
        // Standard FFmpeg arguments: -vn drops the video stream and -acodec mp3 encodes the
        // remaining audio as mp3.
        commandList.append("-i").append(videoPath).append("-vn").append("-acodec").append("mp3").append(savePath)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commandList.build()).subscribe(createSubscriber(savePath))
    }

    override fun onStarted() {
        videoExtractor.extractVideo(videoUrl, selectedTab)
    }

    // 视频下载完成：有音频时提取为 mp3
    override fun onDownloaded(savePath: String) {
        lifecycleScope.launch {
            // Type 0 gives a tip that the video has no audio, 1 starts audio extraction, and any
            // other value shows the no-media error.
            when (MediaUtils.getMediaType(savePath)) {
                0 -> showTip(binding.topBar, "检测到该视频不存在音频")
                1 -> extractAudio(savePath)
                else -> showErrorTip(binding.topBar, "未检测到音视频文件")
            }
        }
    }

    // 音频转换完成 → 开始转写
    override fun onConversionFinished(savePath: String) {
        lifecycleScope.launch {
            // The duration is read from the converted mp3 and sent with its path for
            // transcription.
            val duration = CryptoUtils.getDuration(savePath)
            extractText.transcribeAudio(savePath, duration)
        }
    }

    // 转换失败
    override fun onConversionError(msg: String?) {
        // msg 为 null/空字符串时，替换为默认提示
        val safeMsg = if (msg.isNullOrEmpty()) "提取音频失败，视频有误或格式不支持！" else msg
        // A single-button dialog whose action only dismisses it.
        val builder = QMUIDialog.MessageDialogBuilder(mContext)
        builder.setMessage(safeMsg)
        builder.addAction("确定") { dialog, index -> dismissDialog(dialog, index) }
        builder.show()
    }

    // 整个流程结束 → 展示结果
    override fun onFinished() {
        // An empty transcript shows the no-text dialog and returns before the usage count changes
        // or the screen closes.
        var saveText = extractText.requireRecordModel().text
        if (saveText.isEmpty()) {
            extractText.showNoTextDialog()
            return
        }
        // 记录使用次数
        val count = spUtils.getInt(logTag, 0)
        // Stored under key "TxtLink" in the "VipSp" preferences; a stored 2 becomes 3.
        val newCount = count + 1
        spUtils.putInt(logTag, newCount)
        // 跳转结果页
        TxtResultActivity.launch(mContext, videoUrl)
        // Closes this screen so Back from the result page does not return here.
        finish()
    }

    override fun init() {
        binding.topBar.setTitle("链接提取文字")
        binding.topBar.addLeftBackImageButton().setOnClickListener { onBackClick() }
        binding.topBar.setBackgroundAlpha(0)
        // The paste button is shown or hidden by an App-level flag.
        binding.qtvPaste.visibility = if (App.getInstance().isPasteHidden()) View.GONE else View.VISIBLE
        binding.editText.setLinkTextColor(Color.parseColor("#5B9BF0"))
        binding.qtvPaste.onSingleClick {
            val clipText = App.getInstance().getClipboardText()
            if (clipText.isNullOrEmpty()) {
                showTip(binding.topBar, "无可粘贴内容")
            } else {
                // Clipboard text is appended, so repeated pastes accumulate in the field.
                binding.editText.append(clipText)
            }
        }
        binding.firstTextView.onSingleClick {
            binding.editText.setText("")
        }
        val entities = arrayListOf<CustomTabEntity>()
        entities.add(TabEntity("抖音"))
        entities.add(TabEntity("哔哩哔哩"))
        entities.add(TabEntity("小红书"))
        entities.add(TabEntity("快手"))
        binding.tabLayout.setTabData(entities)
        // Tab 切换监听
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.tabLayout.setCurrentTab(position)
                // Tab positions follow the order of the entities above; onStarted passes this
                // value to extractVideo.
                selectedTab = position
            }
            override fun onTabReselect(position: Int) {}
        })
        // These helpers are created here, and every later callback and runExtractVideo depends on
        // them.
        videoExtractor = VideoExtractHelper(mActivity)
        videoExtractor.setDownloadListener(this)
        extractText = ExtractText(mActivity, binding.topBar)
        extractText.setListener(this)
        spUtils = SpUtils(mContext, "VipSp")
        binding.thirdTextView.onSingleClick {
            val srcText = binding.editText.text.toString()
            if (srcText.isEmpty()){
                showTip(binding.topBar, "请先输入视频链接")
                return@onSingleClick
            }
            // 重新设置文本，再读取其中的链接
            binding.editText.setText(srcText)
            // setText moves the cursor to the start, so it is put back at the end of the text.
            binding.editText.setSelection(srcText.length)
            val urls = binding.editText.urls
            if (urls.isNullOrEmpty()) {
                showTip(binding.topBar, "未解析到视频链接")
                return@onSingleClick
            }
            // The last link in the text wins; with two links, the second one is used.
            videoUrl = urls[urls.size - 1].url
            startFunction("funcExtractVideo")
        }
    }

    override fun onResume() {
        // Reading videoExtractor before init has assigned it throws. Audio is muted while the
        // screen is visible and restored in onStop.
        videoExtractor.muteAudio()
        super.onResume()
    }

    override fun onStop() {
        videoExtractor.restoreVolume()
        super.onStop()
    }

    private fun dismissDialog(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }

    private fun onBackClick() {
        finish()
    }

    // 200ms 内的重复点击不响应（Checkable 视图除外）
    private fun <T : View> T.onSingleClick(block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with a last click at 1000 ms, a click at 1150 ms is ignored and one at 1250
            // ms runs. Checkable views skip the check so every toggle is handled.
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(this@onSingleClick) > 200L
                || this@onSingleClick is Checkable) {
                ClickTimeUtil.setLastClickTime(this@onSingleClick, currentTimeMillis)
                block(this@onSingleClick)
            }
        }
    }
}
