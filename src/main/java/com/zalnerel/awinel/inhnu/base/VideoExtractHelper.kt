/*
 * Turns a shared video link into a local .mp4 file. extractVideo asks a remote service for the
 * direct video address by link and platform. Only an answer with code 200 and link type "video"
 * leads downloadVideo to fetch the file into the app's video directory. One loading dialog is
 * shown at the start, fed download progress, and dismissed on each success or failure path;
 * failures open a message dialog tagged with the platform number. The saved path reaches the
 * caller through the DownloadCallback given to setDownloadListener, while muteAudio and
 * restoreVolume separately save and restore the music stream volume.
 */
package com.zalnerel.awinel.inhnu.base

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.dialog.LoadingDialog
import com.zalnerel.awinel.inhnu.entity.ExtractVideoModel
import com.zalnerel.awinel.inhnu.util.FileUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

/*
    预处理视频

*/
class VideoExtractHelper(private val mActivity: BaseActivity) {

    /**
     * Kept from muteAudio so that restoreVolume works on the same service.
     */
    private var audioManager: AudioManager? = null
    /**
     * Music stream volume before muting; it is also 0 when no AudioManager was obtained, and in
     * both cases restoreVolume does nothing.
     */
    private var originalVolume = 0

    private var loadingDialog: LoadingDialog? = null

    fun muteAudio()  {
        // 获取AudioManager引用
        val service = mActivity.getSystemService(Context.AUDIO_SERVICE)
        if (service is AudioManager) {
            audioManager = service
        }
        // 可拿到当前音量
        originalVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        // 设置为0声音
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC,0,0)
    }

    fun restoreVolume(){
        if (originalVolume == 0) return
        // 设置为原始音量
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
    }

    private fun showLoading() {
        // Only one dialog exists at a time; a second call while loading keeps the existing one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mActivity, "正在提取视频，请不要锁屏或切换APP")
            loadingDialog?.show()
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismissIfShowing()
        // Cleared so that the next showLoading creates a fresh dialog.
        loadingDialog = null
    }

    /**
     * 提取视频下载地址
     */
    fun extractVideo(videoUrl: String, platform: Int) {
        showLoading()
        RxHttp.get("http://203.0.113.10:808/api/downloadByPlatform")
            .add("url", videoUrl)
            .add("platform", platform)
            .asClass(ExtractVideoModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Non-200 responses show the service's own message; a 200 answer branches on
                // linkType, and only "video" goes on to the download with the dialog still open.
                if (it.code == 200) {
                    if (TextUtils.equals(it.linkType, "video")) {
                        downloadVideo(it.videoUrl, platform)
                    } else if (TextUtils.equals(it.linkType, "normal")) {
                        dismissLoading()
                        showErrorDialog("不支持图文提取，请检查视频链接是否正确。", "视频链接获取失败", platform)
                    } else {
                        dismissLoading()
                        showErrorDialog("未获取到链接资源！请检查链接是否正确。", "视频链接获取失败", platform)
                    }
                } else {
                    dismissLoading()
                    showErrorDialog(it.message, "视频链接获取结果", platform)
                }
            }, {
                dismissLoading()
                showErrorDialog(it.message ?: "未获取到视频下载地址", "视频链接获取失败", platform)
            })
    }

    private fun downloadVideo(videoUrl: String, platform: Int) {
        val saveFile = App.getInstance().getVideoDir() + "/" + FileUtils.generateFileName() + ".mp4"
        // Progress updates and the result arrive on the main thread, and the RxLife binding ties
        // the download to mActivity's lifecycle.
        RxHttp.get(videoUrl)
            .asDownload(saveFile, AndroidSchedulers.mainThread(), { onDownloadProgress(it) })
            .`as`(RxLife.`as`(mActivity))
            .subscribe({ onDownloadSuccess(saveFile, it) },
                { onDownloadError(platform,it) })
    }

    private fun onDownloadProgress(progress: Progress) {
        loadingDialog?.updateProgress(progress.progress)
    }

    private fun onDownloadError(platform: Int, it: Throwable) {
        dismissLoading()
        showErrorDialog(it.message ?: "下载出错了！", "视频提取失败", platform)
    }

    /**
     * Passes on the locally built file path; with no listener set, only the dialog is dismissed.
     */
    private fun onDownloadSuccess(path: String?, t: String?) {
        dismissLoading()
        val callback = listener
        if(path != null && callback != null){
            callback.onDownloaded(path)
        }
    }

    private fun showErrorDialog(message: String, title: String, platform: Int) {
        // Skips the dialog on a finishing or destroyed activity; every caller has already
        // dismissed the loading dialog before this point.
        if (mActivity.isDestroyed || mActivity.isFinishing) return
        mActivity.hideLoading()
        QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("$title($platform)：$message")
            .addAction("确定") { dialog, _ -> dialog.dismiss() }.show()
    }

    // 添加下载监听器
    private var listener: DownloadCallback? = null

    // 定义下载回调接口
    interface DownloadCallback {
        /**
         * Called on the main thread with the path that the download was saved to.
         */
        fun onDownloaded(path: String)
    }

    // 设置下载监听器
    fun setDownloadListener(listener: DownloadCallback) {
        this.listener = listener
    }
}
