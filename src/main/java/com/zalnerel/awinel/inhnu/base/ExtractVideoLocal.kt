/*
 * Downloads a video found in a web page into the app's video folder, either as one file or as an
 * HLS playlist whose segments are fetched and joined. reportVideoUrl is the entry point: it moves
 * to the web view's thread, makes relative addresses absolute, and downloadVideo picks a route by
 * the URL's ending. On the playlist route, readM3U8File fills segmentUrls on a worker thread,
 * downloadTs and onTsDownloaded fetch segments one after another by index, and tsToMp4 joins them
 * on another worker thread. Success ends in Callback.onVideoSaved, and each failure hides the
 * loading view and shows a dialog through showError.
 */
package com.zalnerel.awinel.inhnu.base

import android.text.TextUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.rxjava.rxlife.RxLife
import com.zalnerel.awinel.inhnu.App
import com.zalnerel.awinel.inhnu.dialog.LoadingDialog
import com.zalnerel.awinel.inhnu.util.FileUtils
import com.zalnerel.awinel.inhnu.view.ProgressWebView
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.URL
import kotlin.concurrent.thread
import rxhttp.wrapper.param.RxHttp

class ExtractVideoLocal(
    private val activity: BaseActivity,
    private val webView: ProgressWebView,
    private val callback: Callback? = null
) {
    private var dialog: LoadingDialog? = null
    /**
     * Absolute segment URLs in playlist order; a URL's position here becomes its segment file's
     * number.
     */
    private val segmentUrls = ArrayList<String>()
    /**
     * Position of the segment being fetched, which also names its file: index 3 is saved as
     * "3.ts".
     */
    private var index = 0
    /**
     * Fresh folder for one playlist's segment files; tsToMp4 joins every file found in it.
     */
    private var tsFolderPath: String? = null
    interface Callback {
        /**
         * Called with the path of the finished file, from a subscriber or a posted runnable on the
         * web view's thread.
         */
        fun onVideoSaved(fileSavePath: String?)
    }
    // Collects the segment URLs listed in the downloaded m3u8 file, then starts downloading them.
    private fun readM3U8File(url: String, m3u8Path: String) {
        println("readM3U8File")
        segmentUrls.clear()
        thread {
            var fis: FileInputStream? = null
            var irs: InputStreamReader? = null
            var br: BufferedReader? = null
            try {
                val prefix = url.substring(0, url.lastIndexOf("/") + 1)
                fis = FileInputStream(m3u8Path)
                irs = InputStreamReader(fis)
                br = BufferedReader(irs)
                while (true) {
                    // Reading stops at end of file; blank lines are skipped.
                    val line: String = br.readLine() ?: break
                    // Lines starting with "#" are playlist tags, so only the remaining lines count
                    // as segments. A full URL is kept as it is; others are relative to the playlist.
                    if (line.isNotBlank() && !line.startsWith("#")) {
                        segmentUrls.add(if (line.startsWith("http://") || line.startsWith("https://")) line else prefix + line)
                    }
                }
                // Back on the web view's thread before dialogs are touched or downloads started;
                // segmentUrls is complete by now.
                webView.post {
                    if (segmentUrls.isEmpty()) {
                        activity.hideLoading()
                        dismissDialog()
                        showError("read m3u8 isEmpty", "提取视频失败")
                        return@post
                    }
                    // A newly generated folder per playlist keeps the segments of separate
                    // downloads from mixing in tsToMp4.
                    val tsDir =
                        App.getInstance().getVideoDir() + "/" + FileUtils.generateFileName()
                    tsFolderPath = tsDir
                    FileUtils.createDir(tsDir)
                    index = 0
                    println("downloadTs")
                    downloadTs()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                webView.post {
                    activity.hideLoading()
                    dismissDialog()
                    showError("read m3u8 error", "提取视频失败")
                }
            } finally {
                // Whichever readers were opened are closed, whether parsing succeeded or threw.
                br?.close()
                irs?.close()
                fis?.close()
                br = null
                irs = null
                fis = null
            }
        }
    }
    // Joins the downloaded segment files into a single mp4 file.
    private fun tsToMp4() {
        println("tsToMp4")
        thread {
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                // The joined file gets its own generated name, apart from the segment folder.
                val videoPath =
                    App.getInstance().getVideoDir() + "/" + FileUtils.generateFileName() + ".mp4"
                fos = FileOutputStream(videoPath)
                val tsFolder = File(tsFolderPath)
                // Joined in segment order: 0.ts, 1.ts, 2.ts, ... 10.ts.
                val files = tsFolder.listFiles()?.sortedBy { it.nameWithoutExtension.toIntOrNull() }
                if (files != null) {
                    for (file in files) {
                        // The previous segment's stream is closed before the next opens; the last
                        // one is closed in finally.
                        fis?.close()
                        fis = null
                        fis = FileInputStream(file)
                        val buffer = ByteArray(1024)
                        var n: Int
                        // read returns -1 at the end of a segment, and each pass copies only the n
                        // bytes just read, at most 1024.
                        while (fis.read(buffer).also { n = it } >= 0) {
                            fos.write(buffer, 0, n)
                        }
                    }
                }
                // The callback and the loading view are handled on the web view's thread, not on
                // the worker.
                webView.post {
                    activity.hideLoading()
                    callback?.onVideoSaved(videoPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                webView.post {
                    activity.hideLoading()
                    showError("tsToMp4 error", "提取视频失败")
                }
            } finally {
                fis?.close()
                fos?.close()
                fis = null
                fos = null
            }
        }
    }
    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismissIfShowing()
        }
        dialog = null
    }
    /**
     * Fetches one segment into "<index>.ts". The next starts only from onTsDownloaded, so segments
     * come one at a time, and an error stops the chain with the rest left unfetched.
     */
    private fun downloadTs() {
        RxHttp.get(segmentUrls[index])
            .asDownload(tsFolderPath + "/" + index + ".ts")
            .`as`(RxLife.`as`(activity))
            .subscribe({ result: String? -> onTsDownloaded(result) }
            ) { throwable: Throwable? ->
                activity.hideLoading()
                showError("downloadTs error", "提取视频失败")
            }
    }
    /**
     * With 3 segments, files 0, 1 and 2 are fetched; after the third, index becomes 3, equal to
     * the size, so joining begins.
     */
    private fun onTsDownloaded(result: String?) {
        index++
        if (index < segmentUrls.size) {
            downloadTs()
        } else {
            tsToMp4()
        }
    }
    private fun downloadVideo(videoUrl: String) {
        activity.showLoading("正在提取视频")
        // URLs containing ".m3u8?" or ending in ".m3u8", in any case, take the playlist route.
        if (videoUrl.contains(".m3u8?", ignoreCase = true) || videoUrl.endsWith(".m3u8", ignoreCase = true)) {
            // The playlist is saved as its own file so readM3U8File can read it line by line.
            val videoPath = App.getInstance().getVideoDir() + "/" + FileUtils.generateFileName() + ".m3u8"
            RxHttp.get(videoUrl)
                .asDownload(videoPath)
                .`as`(RxLife.`as`(activity))
                .subscribe({ result: String? -> onM3u8Downloaded(videoUrl, videoPath, result) },
                    { throwable: Throwable -> onM3u8DownloadError(throwable) }
                )
        } else {
            val videoPath = App.getInstance().getVideoDir() + "/" + FileUtils.generateFileName() + ".mp4"
            RxHttp.get(videoUrl)
                .asDownload(videoPath)
                .`as`(RxLife.`as`(activity))
                .subscribe({ result: String? -> onMp4Downloaded(videoPath, result) },
                    { throwable: Throwable -> onMp4DownloadError(throwable) }
                )
        }
    }
    /**
     * The downloader's result is not used; the path chosen earlier is passed on with the playlist
     * URL, which readM3U8File needs to resolve relative segments.
     */
    private fun onM3u8Downloaded(url: String, m3u8Path: String, result: String?) {
        readM3U8File(url, m3u8Path)
    }
    private fun onM3u8DownloadError(throwable: Throwable) {
        activity.hideLoading()
        showError(
            "Download m3u8 error",
            (if (TextUtils.isEmpty(throwable.message)) "提取视频失败:" else throwable.message).toString()
        )
    }
    private fun onMp4Downloaded(videoPath: String, result: String?) {
        activity.hideLoading()
        callback?.onVideoSaved(videoPath)
    }
    private fun onMp4DownloadError(throwable: Throwable) {
        activity.hideLoading()
        showError(
            "Download mp4 error",
            (if (TextUtils.isEmpty(throwable.message)) "提取视频失败:" else throwable.message).toString()
        )
    }
    /**
     * errorMsg is only printed; tip is what the user sees. Posting lets VideoUrlAction and the
     * worker threads call this from any thread.
     */
    fun showError(errorMsg: String, tip: String = "未获取到视频") {
        println("getVideoError: $errorMsg")
        webView.post(Runnable {
            showErrorDialog(tip)
        })
    }
    private fun showErrorDialog(msg: String) {
        activity.hideLoading()
        val dialog = QMUIDialog.MessageDialogBuilder(activity)
        // Every error dialog adds the same advice about the link and the network to the given
        // text.
        dialog.setMessage("$msg，请检查链接是否正确或者是否过期，网络是否异常！")
        dialog.addAction("确定") { dialog, index ->
            dismissDialogOnClick(
                dialog,
                index
            )
        }
        dialog.show()
    }
    private fun dismissDialogOnClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
    /**
     * Takes an address found in the page, possibly relative, and handles it on the web view's
     * thread.
     */
    fun reportVideoUrl(videoUrl: String) {
        println("getVideoUrlSuccess: $videoUrl")
        webView.post(Runnable {
            resolveVideoUrl(videoUrl)
        })
    }
    // Relative video URLs are resolved against the protocol and host of the page shown in the web view.
    private fun resolveVideoUrl(videoUrl: String) {
        activity.hideLoading()
        if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
            downloadVideo(videoUrl)
        } else {
            println("webView.url=" + webView.url)
            val webViewUrl = webView.url
            if (TextUtils.isEmpty(webViewUrl)) {
                showError("mWebView.url isNullOrEmpty", "提取视频失败")
                return
            }
            val url = URL(webViewUrl)
            println(url.protocol + "://" + url.host + videoUrl)
            downloadVideo(url.protocol + "://" + url.host + videoUrl)
        }
    }
}
