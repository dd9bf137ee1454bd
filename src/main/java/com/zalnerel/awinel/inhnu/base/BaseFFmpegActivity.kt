/*
 * Runs FFmpeg conversion callbacks against a progress dialog and hands results to subclass hooks.
 * createSubscriber builds a subscriber whose every callback is posted through runOnUiThread.
 * Progress moves the dialog's CircleLoadingView. Cancel, error and finish close the loading UI,
 * then error and finish call the open hooks. The subscriber and the dialog are shared state:
 * showFFmpegProgress should come first so that updateProgress has a showing dialog, and onDestroy
 * disposes the subscriber and dismisses the dialog.
 */
package com.zalnerel.awinel.inhnu.base

import android.app.Dialog
import android.widget.TextView
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.ad.AdActivity
import com.zalnerel.awinel.inhnu.view.CircleLoadingView
import io.microshow.rxffmpeg.RxFFmpegSubscriber

abstract class BaseFFmpegActivity : AdActivity() {

    /**
     * Each createSubscriber call overwrites this, so onDestroy disposes only the most recently
     * created subscriber.
     */
    private var subscriber: RxFFmpegSubscriber? = null
    private var progressDialog: Dialog? = null

    protected fun createSubscriber(savePath: String): RxFFmpegSubscriber {
        return object : RxFFmpegSubscriber(){
            override fun onCancel() {
                runOnUiThread {
                    hideLoading()
                    dismissProgressDialog()
                }
            }

            override fun onError(message: String?) {
                runOnUiThread{
                    hideLoading()
                    dismissProgressDialog()
                    onConversionError(message)
                }
            }

            override fun onFinish() {
                runOnUiThread {
                    hideLoading()
                    dismissProgressDialog()
                    // Passes the savePath captured when the subscriber was created, not a value
                    // reported by the callback.
                    onConversionFinished(savePath)
                }
            }

            override fun onProgress(progress: Int, progressTime: Long) {
                runOnUiThread {
                    // progressTime is not used; only the percentage is forwarded, and
                    // updateProgress drops values outside 0..100.
                    updateProgress(progress)
                }
            }

        }.also {
            subscriber = it
        }
    }

    protected fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
        // Cleared even when the dialog was not showing, so later updateProgress calls become
        // no-ops until a new dialog is shown.
        progressDialog = null
    }

    protected fun showFFmpegProgress(info : String = "",progress:Int = 0){
        // Any existing dialog is replaced rather than reused, so repeated calls never stack
        // dialogs.
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
        progressDialog = null

        progressDialog = Dialog(mContext,R.style.process_dialog)
        progressDialog?.setContentView(R.layout.dialog_load)
        // An empty info keeps whatever message the dialog_load layout already has.
        if (info.isNotEmpty()) {
            progressDialog?.findViewById<TextView>(R.id.load_message)?.text = info
        }
        progressDialog?.findViewById<CircleLoadingView>(R.id.progress)?.progress = progress
        progressDialog?.setCanceledOnTouchOutside(false)
        // Not cancelable by touch or back, so the dialog only goes away through
        // dismissProgressDialog.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    protected fun updateProgress(progress: Int){
        // For example, 150 or -1 is ignored, and any value is ignored when no dialog is showing.
        if (progress in 0..100 && progressDialog?.isShowing == true) {
            progressDialog?.findViewById<CircleLoadingView>(R.id.progress)?.progress = progress
        }
    }

    protected open fun onConversionFinished(outputPath: String) {}

    protected open fun onConversionError(error: String?) {}

    override fun onDestroy() {
        // Disposed before super.onDestroy so callbacks stop before the activity is torn down.
        subscriber?.dispose()
        dismissProgressDialog()
        super.onDestroy()
    }

}
