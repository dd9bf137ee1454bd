/*
 * Displays a video passed in by the caller, with play and pause, a progress bar and the option to
 * pick another video, and runs the flow that turns the video's speech into text. The flow starts
 * after content is ready: ExtractText loads or creates a record and then calls onStarted.
 * onStarted checks the media type, FFmpeg writes the audio track to an mp3 file, and
 * onConversionFinished sends that file for transcription. onFinished then opens the result screen.
 * The fields media and containerSize are shared by the layout, playback and extraction code, and
 * init must assign them before they are used.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope

import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.base.BaseFFmpegActivity
import com.zalnerel.awinel.inhnu.base.ExtractText
import com.zalnerel.awinel.inhnu.databinding.ActivityTxtVideoBinding
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import com.zalnerel.awinel.inhnu.util.CryptoUtils
import com.zalnerel.awinel.inhnu.util.EventTracker
import com.zalnerel.awinel.inhnu.util.FileUtils
import com.zalnerel.awinel.inhnu.util.SpUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class TxtVideoActivity : BaseFFmpegActivity(), ExtractText.Listener {

    companion object Launcher {
        /**
         * The model travels under the "model" key, which is the same key init reads back.
         */
        fun start(context: Context, model: MediaModel) {
            context.startActivity<TxtVideoActivity>("model" to model)
        }
    }

    /**
     * Drives the progress display on the main thread with message 102 every 100 ms while the video
     * plays. The chain stops on its own once playback ends, because the message is not rescheduled
     * then.
     */
    private val playbackHandler = object : Handler(Looper.getMainLooper()) {
        fun scheduleTick() {
            sendEmptyMessageDelayed(102, 100)
        }

        fun cancelTick() {
            removeMessages(102)
        }

        // For example, at a position of 4500 the bar is set to 4500 against a max of
        // media.duration, and the label is formatted by MediaUtils.r.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (binding.videoView.isPlaying) {
                val position = binding.videoView.currentPosition
                binding.progressBar.progress = position
                binding.thirdTextView.text = MediaUtils.r(position)
                scheduleTick()
            } else {
                // Playback has stopped, either by finishing or by being paused elsewhere, so the
                // play button is shown again and no further tick is queued.
                binding.ivPlay.visibility = View.VISIBLE
            }
        }
    }

    private lateinit var binding: ActivityTxtVideoBinding

    private lateinit var extractText: ExtractText

    private lateinit var spUtils: SpUtils
    private val tag = "TxtVideo"

    private lateinit var media: MediaModel // 多媒体实体
    private lateinit var containerSize: Size // 视频容器宽高

    protected override fun createContentView(): View {
        binding = ActivityTxtVideoBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the video is moved back to 100 ms.
        binding.videoView.seekTo(100)
    }

    override fun onStop() {
        super.onStop()
        pausePlayback()
    }

    /**
     * The pending tick is cancelled so that no stale progress update arrives after the pause. The
     * play button is shown even when nothing was playing.
     */
    private fun pausePlayback() {
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        binding.ivPlay.visibility = View.VISIBLE
        playbackHandler.cancelTick()
    }

    protected override fun onContentReady() {
        super.onContentReady()
        binding.topBar.post {
            extractLocalVideo()
        }
    }

    protected override fun init() {
        // Without a model the screen closes, and the early return keeps the lateinit media from
        // being read while unset.
        val model: MediaModel? = intent.getParcelableExtra("model")
        if (model == null) {
            finish()
            return
        }
        media = model
        binding.topBar.setTitle("视频提取文字")
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // The container has no size until it is laid out, so its measurement is posted.
        // updateVideoLayout needs containerSize, so it only runs after this point.
        binding.videoContainer.post {
            containerSize = Size(binding.videoContainer.width, binding.videoContainer.height)
            updateVideoLayout()
        }
        binding.ivPlay.setOnClickListener {
            binding.ivPlay.visibility = View.GONE
            if (!binding.videoView.isPlaying) {
                binding.videoView.start()
                // The queued tick is removed before scheduling a new one, so two tick chains never
                // run at once.
                playbackHandler.cancelTick()
                playbackHandler.scheduleTick()
            }
        }
        binding.videoContainer.setOnClickListener { pausePlayback() }
        // Only a successful pick replaces media, and only its first item is used. The layout and
        // video source are then rebuilt for the new file.
        pickerLauncher = registerForActivityResult(MediaPickerContract()) {
            if (it.isPicker) {
                media = it.first
                updateVideoLayout()
            }
        }
        // 导入视频，200ms 内的重复点击不响应
        binding.firstTextView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, a click at 1000 ms followed by one at 1150 ms gives a gap of 150, so
            // the second is ignored. A Checkable view skips this check entirely.
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(binding.firstTextView) > 200 ||
                binding.firstTextView is Checkable
            ) {
                ClickTimeUtil.setLastClickTime(binding.firstTextView, currentTimeMillis)
                pickerLauncher.launch(
                    MediaPickerParameter()
                        .video()
                        .spanCount(1)
                )
            }
        }
        extractText = ExtractText(mActivity, binding.topBar)
        extractText.setListener(this)
        spUtils = SpUtils(mContext, "VipSp")
        // 200ms 内的重复点击不响应
        binding.playIcon.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(binding.playIcon) > 200 ||
                binding.playIcon is Checkable
            ) {
                ClickTimeUtil.setLastClickTime(binding.playIcon, currentTimeMillis)
                startFunction("funcExtractLocalVideo")
            }
        }
    }

    private fun extractLocalVideo() {
        EventTracker.trackEvent("funcExtractLocalVideo")
        // This triggers the ExtractText callbacks of this class, starting with onStarted.
        extractText.loadOrCreateRecord(media.path, 1)
    }

    override fun onStarted() {
        lifecycleScope.launch {
            // Type 0 shows a tip, type 1 extracts the audio, and any other value shows an error.
            // Only type 1 continues the flow.
            when (MediaUtils.getMediaType(media.path)) {
                0 -> {
                    showTip(binding.topBar, "检测到该视频不存在音频")
                }

                1 -> {
                    extractAudio(media.path)
                }

                else -> {
                    showErrorTip(binding.topBar, "未检测到音视频文件")
                }
            }
        }
    }

    override fun onFinished() {
        // An empty transcription shows a dialog and returns early, so the usage count is not
        // increased and the screen stays open.
        if (extractText.requireRecordModel().text.isEmpty()) {
            extractText.showNoTextDialog()
            return
        }
        // 统计使用次数
        val count = spUtils.getInt(tag, 0)
        spUtils.putInt(tag, count + 1)
        TxtResultAudioActivity.launch(mContext, media.path)
        finish()
    }

    private fun updateVideoLayout() {
        val params = binding.videoContainer.layoutParams
        // The video is fitted inside the measured container while keeping its aspect ratio. For
        // example, a 1920x1080 video has a ratio of 1.78, and a 1080x1200 container has a ratio of
        // 0.9. Since the video is wider, the result is 1080 wide by 607 high.
        val videoRatio = media.width / media.height.toFloat()
        if (videoRatio > containerSize.width / containerSize.height.toFloat()) {
            params.width = containerSize.width
            params.height = (containerSize.width / videoRatio).toInt()
        } else {
            params.width = (videoRatio * containerSize.height).toInt()
            params.height = containerSize.height
        }
        binding.videoContainer.layoutParams = params

        binding.thirdTextView.setText(R.string.tap_to_pause)
        binding.secondTextView.text = media.durationTransform
        // The bar's max uses the same duration value that the tick's currentPosition is compared
        // against.
        binding.progressBar.max = media.duration.toInt()
        binding.videoView.setOnCompletionListener {
            binding.ivPlay.visibility = View.VISIBLE
        }
        binding.videoView.setVideoPath(media.path)
        binding.videoView.seekTo(100)
    }

    /**
     * This runs when the FFmpeg job behind createSubscriber succeeds. The mp3's duration is read
     * off the main thread path inside a coroutine before transcription starts.
     */
    override fun onConversionFinished(savePath: String) {
        lifecycleScope.launch {
            // The duration is taken from the extracted mp3 and passed with it to transcription.
            val duration = CryptoUtils.getDuration(savePath)
            extractText.transcribeAudio(savePath, duration)
        }
    }

    override fun onConversionError(desc: String?) {
        // When desc is null or empty, a fixed message replaces it.
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage(if (desc.isNullOrEmpty()) "提取音频失败，视频有误或格式不支持！" else desc)
            .addAction("确定") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun extractAudio(path: String) {
        showLoading("正在提取音频，请不要锁屏或切换APP")
        // A generated name in the app cache directory keeps each run's output separate.
        val savePath = App.getInstance().getCachePath() + "/" +
                FileUtils.generateFileName() + ".mp3"
        // The arguments are input path, then -vn to drop the video stream, then mp3 audio
        // encoding, with the output path last.
        val command = RxFFmpegCommandList()
        command.append("-i")
            .append(path)
            .append("-vn")
            .append("-acodec")
            .append("mp3")
            .append(savePath)
        // The loading indicator is shown before the job starts, and the subscriber from the base
        // class reports the outcome through onConversionFinished or onConversionError.
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(command.build())
            .subscribe(createSubscriber(savePath))
    }

    /**
     * This is assigned in init and used by the import click handler.
     */
    private lateinit var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>
}
