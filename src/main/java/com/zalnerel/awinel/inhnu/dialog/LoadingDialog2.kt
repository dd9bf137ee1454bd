/*
 * Shows a non-cancelable-by-default loading dialog that spans the full screen width and displays a
 * tips message. onCreate inflates the binding first, then sizes the window, applies the cancel
 * flags and fills in the text.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.databinding.ProgressDialogBinding

class LoadingDialog2(
    private val mContext: Context,
    private val tipsContent: String,
    private val cancelable: Boolean?
) :
    Dialog(mContext, R.style.transparentFrameWindowStyle) {

    private lateinit var binding: ProgressDialogBinding

    /**
     * 进度条的布局
     */
    fun inflateContentView(): View {
        // binding is lateinit and assigned only here, so onCreate must call this before it reads
        // binding.messageText.
        binding = ProgressDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(inflateContentView())
        // Sets the window width to the full screen width in pixels.
        window?.attributes?.width = QMUIDisplayHelper.getScreenWidth(mContext)
        // A null cancelable counts as false, so back presses and outside taps are then ignored and
        // the dialog must be dismissed from code.
        setCanceledOnTouchOutside(cancelable ?: false)
        setCancelable(cancelable ?: false)
        //绑定参数
        binding.messageText.text = tipsContent
    }
}
