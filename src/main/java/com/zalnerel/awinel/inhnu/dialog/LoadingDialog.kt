/*
 * Shows a non-cancelable loading dialog with a message and a circular progress view. The
 * constructor's progress is stored in init and applied once in onCreate. Later, updateProgress
 * pushes new values straight to the view, and dismissIfShowing guards dismiss.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.view.CircleLoadingView

class LoadingDialog(context: Context, private val message: String, progress: Int = 0) :

    Dialog(context, R.style.dialog_invent) {
    private val progress: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        updateViews()
    }

    private fun updateViews() {
        val circleLoadingView = findViewById<CircleLoadingView>(R.id.circleLoadingView)
        circleLoadingView?.setProgress(progress)

        val dialogMessage = findViewById<TextView>(R.id.dialogMessage)
        dialogMessage?.text = message
    }


    fun dismissIfShowing() {
        if (this.isShowing) {
            dismiss()
        }
    }

    fun updateProgress(progress: Int) {
        // Values such as -1 or 101 are dropped silently. Calls made while the dialog is not
        // showing are also dropped and not kept for later.
        if (progress < 0 || progress > 100) return
        if (this.isShowing) {
            val circleLoadingView = findViewById<CircleLoadingView>(R.id.circleLoadingView)
            circleLoadingView?.setProgress(progress)
        }
    }

    init {
        this.progress = progress
    }
}
