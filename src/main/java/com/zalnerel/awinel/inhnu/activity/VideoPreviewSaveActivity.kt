/*
 * Shows a video whose path arrives in the intent, lets the user play or pause it, and copies it
 * into the app's video folder to save or share it. Clicks on the two text views set the action
 * field and call onContentReady again, which posts onSaveConfirmed to the top bar. That asks for a
 * storage permission, and once it is granted saveFile copies the file on a worker thread and
 * reports back on the UI thread. Launcher.start opens the screen only for a logged-in user, and
 * the source file is deleted when the activity is destroyed.
 */
package com.zalnerel.awinel.inhnu.activity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable

import com.doris.media.picker.utils.MediaUtils
import com.doris.media.picker.utils.permission.PermissionHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.base.BasePaySaveActivity
import com.zalnerel.awinel.inhnu.databinding.ActivityVideoPreviewSaveBinding
import com.zalnerel.awinel.inhnu.entity.LinkVideoHistoryModel
import com.zalnerel.awinel.inhnu.loginAndVip.ui.BasePayActivity
import com.zalnerel.awinel.inhnu.loginAndVip.ui.LoginIndexActivity
import com.zalnerel.awinel.inhnu.util.FileUtils
import com.zalnerel.awinel.inhnu.util.MediaScanner
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import kotlin.concurrent.thread

class VideoPreviewSaveActivity : BasePaySaveActivity() {

    private lateinit var binding: ActivityVideoPreviewSaveBinding

    /**
     * Stays empty when the intent carries no path, which makes init finish the screen.
     */
    private var videoPath = ""
    /**
     * -1 means no request is pending; the click listeners set it to SAVE_VIDEO_SHARE (1) or
     * SAVE_VIDEO_ONLY (2) before calling onContentReady.
     */
    private var action = -1

    override fun createContentView(): View {
        binding = ActivityVideoPreviewSaveBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun onContentReady() {
        super.onContentReady()
        // The super call runs on every entry, including each repeat entry from a click, even when
        // no action is pending.
        if (action == -1) return
        // Posting to the top bar runs the save flow after the current UI pass instead of inside
        // the click or base callback.
        binding.topBar.post {
            when (action) {
                SAVE_VIDEO_SHARE, SAVE_VIDEO_ONLY -> onSaveConfirmed()
            }
        }
    }

    override fun getTopBarView(): View = binding.topBar

    override fun init() {
        // A missing extra becomes an empty string, so the check below covers both cases.
        videoPath = intent.getStringExtra(INTENT_PATH) ?: ""
        if (videoPath.isEmpty()) {
            toast("\u672a\u83b7\u53d6\u5230\u89c6\u9891\u5730\u5740\u3002")
            finish()
            return
        }

        binding.topBar.setTitle("\u63d0\u53d6\u7ed3\u679c")
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            doOnBackPressed()
        }
        // The dark background covers the view until the video is prepared; the listener then
        // clears it and seeks to 100 ms so a frame shows instead of a blank area.
        binding.video.setBackgroundColor(Color.parseColor("#1E1F2F"))
        binding.video.setOnPreparedListener {
            binding.video.setBackgroundColor(Color.TRANSPARENT)
            binding.video.seekTo(100)
        }
        binding.video.setOnCompletionListener {
            binding.ivPlay.visibility = View.VISIBLE
        }
        binding.video.setVideoPath(videoPath)

        bindClickListeners()

        val vipView = binding.saveVipInfo
        val payView = binding.saveVipPay
        // The VIP views go to the base class before its init runs; initVip is reached only when
        // refreshVipState(false) returns false.
        bindVipViews(vipView, payView)
        super.init()
        if (!refreshVipState(false)) {
            initVip()
        }
    }

    private fun bindClickListeners() {
        // Each listener ignores a second click on its view that comes within 200 ms of the last
        // accepted one.
        binding.frame.setOnClickListener(PlayPauseClickListener(binding.frame, 200L, this))
        binding.secondText.setOnClickListener(ShareClickListener(binding.secondText, 200L, this))
        binding.firstText.setOnClickListener(SaveClickListener(binding.firstText, 200L, this))
    }

    override fun getPageType(): Int {
        return BasePayActivity.PageTypeEnum.PAGE_TYPE_SAVE.type
    }

    override fun onSaveConfirmed() {
        PermissionHelper.requestPermissions(this, "\u7528\u4e8e\u4fdd\u5b58\u89c6\u9891\u5230\u624b\u673a\u672c\u5730,\u4ee5\u53ca\u8fdb\u884c\u89c6\u9891\u7684\u5206\u4eab", object : PermissionHelper.Callback {
            override fun onGranted() {
                saveFile()
            }
        }, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    private fun saveFile() {
        showLoading("\u5904\u7406\u4e2d\uff0c\u8bf7\u7a0d\u540e...")
        // The copy runs off the main thread, and action is read when the copy finishes, not when
        // it was requested.
        thread {
            // Destination is getVideoDir() + "/" + a generated name + ".mp4".
            val destPath = App.getInstance().getVideoDir() + "/" + FileUtils.generateFileName() + ".mp4"
            val result = FileUtils.copyFile(videoPath, destPath)
            // Only the share path asks the media scanner to index the new file before returning to
            // the UI thread.
            if (action == SAVE_VIDEO_SHARE) {
                MediaScanner.scanFile(mContext, destPath)
            }
            runOnUiThread {
                hideLoading()
                if (result) {
                    MediaUtils.o(mContext, destPath)
                    if (action == SAVE_VIDEO_ONLY) {
                        toast("\u89c6\u9891\u5df2\u4fdd\u5b58\uff0c\u53ef\u5728\u7cfb\u7edf\u76f8\u518c\u67e5\u770b")
                    }
                    // On success a history record with the current time is stored and the VIP flag
                    // is set, which SaveClickListener checks to skip another save.
                    val record = LinkVideoHistoryModel(destPath, false)
                    record.setTime(System.currentTimeMillis())
                    record.save()
                    setVipActive(true)
                } else {
                    // The failure message depends on action, and both buttons only dismiss the
                    // dialog.
                    QMUIDialog.MessageDialogBuilder(mContext).run {
                        setMessage(if (action == SAVE_VIDEO_ONLY) "\u89c6\u9891\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u884c\u63d0\u53d6\u540e\u4fdd\u5b58\u5206\u4eab\uff01" else "\u89c6\u9891\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u884c\u63d0\u53d6\u540e\u4fdd\u5b58\u5206\u4eab\uff01")
                        addAction("\u53d6\u6d88") { dialog, _ -> dialog.dismiss() }
                        addAction("\u786e\u5b9a") { dialog, _ -> dialog.dismiss() }
                    }.show()
                }
            }
        }
    }

    class PlayPauseClickListener(
        val target: View,
        val interval: Long,
        val activity: VideoPreviewSaveActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within the interval
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(target) > interval || target is Checkable) {
                ClickTimeUtil.setLastClickTime(target, currentTimeMillis)
                // The play icon is visible while the video is paused and hidden while it plays.
                if (activity.binding.video.isPlaying) {
                    activity.binding.ivPlay.visibility = View.VISIBLE
                    activity.binding.video.pause()
                } else {
                    activity.binding.ivPlay.visibility = View.GONE
                    activity.binding.video.start()
                }
            }
        }
    }

    class ShareClickListener(
        val target: View,
        val interval: Long,
        val activity: VideoPreviewSaveActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within the interval
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(target) > interval || target is Checkable) {
                ClickTimeUtil.setLastClickTime(target, currentTimeMillis)
                // Sharing does not check the VIP flag, so every accepted share click runs the full
                // copy again.
                activity.action = SAVE_VIDEO_SHARE
                activity.onContentReady()
            }
        }
    }

    class SaveClickListener(
        val target: View,
        val interval: Long,
        val activity: VideoPreviewSaveActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within the interval
            if (currentTimeMillis - ClickTimeUtil.getLastClickTime(target) > interval || target is Checkable) {
                ClickTimeUtil.setLastClickTime(target, currentTimeMillis)
                // Once a save has succeeded, later save clicks only show a toast.
                if (activity.getVipActive()) {
                    activity.toast("\u89c6\u9891\u5df2\u4fdd\u5b58\uff0c\u53ef\u5728\u7cfb\u7edf\u76f8\u518c\u67e5\u770b")
                } else {
                    activity.action = SAVE_VIDEO_ONLY
                    activity.onContentReady()
                }
            }
        }
    }

    override fun onDestroy() {
        // Deletes the source file the intent pointed to, not the saved copy.
        FileUtils.deleteFile(videoPath)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing when the screen leaves the foreground also shows the play icon so it matches the
        // paused video.
        if (binding.video.isPlaying) {
            binding.video.pause()
            binding.ivPlay.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Seeking to 100 ms on resume shows that frame again after returning to the screen.
        binding.video.seekTo(100)
    }

    companion object Launcher {
        //Intent常量
        private const val INTENT_PATH = "path"

        //其他常量
        private const val SAVE_VIDEO_ONLY = 2
        private const val SAVE_VIDEO_SHARE = 1

        fun start(context: Context, path: String) {
            // A user who is not logged in is sent to the login screen instead, and the path is not
            // passed on.
            if (UserManager.getInstance().isLoggedIn()) {
                context.startActivity<VideoPreviewSaveActivity>(
                    INTENT_PATH to path
                )
            } else {
                LoginIndexActivity.launch(context, false)
            }
        }
    }
}
