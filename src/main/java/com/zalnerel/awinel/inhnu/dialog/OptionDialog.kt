/*
 * Shows a dialog that cannot be cancelled and holds one text view with a caller-chosen background.
 * Taps on that view pass through a per-view debounce kept in ClickTimeUtil, and each accepted tap
 * calls the caller's callback with status 1. The dialog never dismisses itself, so the callback
 * has to close it.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil

class OptionDialog(context: Context, background: Int, event: (status: Int) -> Unit) :
    Dialog(context, R.style.CustomDialogTheme) {

    init {
        setContentView(R.layout.dialog_option)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // With the safe call, if the layout has no option_text then no listener is attached, and
        // since the dialog is non-cancelable the user has no way to close it.
        findViewById<TextView>(R.id.option_text)?.apply {
            setBackgroundResource(background)
            setOnClickListener(
                OptionClickListener(this, 200L, event)
            )
        }
    }

    class OptionClickListener(
        val target: View,
        val interval: Long,
        val event: (status: Int) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime = java.lang.System.currentTimeMillis()
            val lastClickTime: Long = ClickTimeUtil.getLastClickTime(target)
            // The gap must be strictly greater than interval. With interval 200 and a last click
            // at 1000 ms, a tap at 1150 is dropped and a tap at 1201 is accepted. Checkable views
            // skip the check entirely.
            if (currentClickTime - lastClickTime > interval || target is Checkable) {//时间判断
                ClickTimeUtil.setLastClickTime(target, currentClickTime)//赋值上一次点击时间
                (target as TextView).apply {
                    // The status is always 1, and the dialog stays open.
                    event(1)
                }
            }
        }
    }

}
