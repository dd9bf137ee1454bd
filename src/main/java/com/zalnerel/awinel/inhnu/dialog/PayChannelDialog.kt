/*
 * Shows a bottom sheet that offers two payment channels. Each row gets its own listener, and each
 * listener debounces taps through the per-view timestamps in ClickTimeUtil. An accepted tap
 * dismisses the sheet and then passes the channel key, "wxpay" or "alipay", to the caller's
 * callback. The window is pinned to the bottom at full width, with a slide animation style.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil

class PayChannelDialog(context: Context, event: (pay: String) -> Unit) :
    Dialog(context, R.style.CustomDialogTheme) {


    init {
        setContentView(R.layout.dialog_pay_channel)

        // The !! throws a NullPointerException during construction if the layout lacks pay_wechat.
        // The same applies to pay_zfb below.
        findViewById<View>(R.id.pay_wechat)!!.apply {
            setOnClickListener(WeChatPayClickListener(this, 200L, this@PayChannelDialog, event))
        }

        findViewById<View>(R.id.pay_zfb)!!.apply {
            setOnClickListener(AliPayClickListener(this, 200L, this@PayChannelDialog, event))
        }

        // The window is adjusted after setContentView so that the bottom gravity and the
        // match-parent width apply to the inflated sheet.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.CommonBottomDialog)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    class WeChatPayClickListener(
        val target: View,
        val interval: Long,
        val dialog: PayChannelDialog,
        val event: (pay: String) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = java.lang.System.currentTimeMillis()
            val lastClickTime: Long = ClickTimeUtil.getLastClickTime(target)
            // A tap counts only if more than 200 ms have passed since the last accepted tap on
            // this same view. For example, taps at 0 and 150 ms yield one payment event.
            if (currentClickTime - lastClickTime > interval || target is Checkable) {//时间判断
                ClickTimeUtil.setLastClickTime(target, currentClickTime)//赋值上一次点击时间
                (target as TextView).apply {
                    // The sheet is dismissed before the callback runs, so the callback always sees
                    // it closing.
                    dialog.dismiss()
                    event("wxpay")
                }
            }
        }
    }

    class AliPayClickListener(
        val target: View,
        val interval: Long,
        val dialog: PayChannelDialog,
        val event: (pay: String) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime = java.lang.System.currentTimeMillis()
            val lastClickTime: Long = ClickTimeUtil.getLastClickTime(target)
            // Works the same way as the WeChat listener, but the pay_zfb view must be a TextView
            // and the key sent is "alipay".
            if (currentClickTime - lastClickTime > interval || target is Checkable) {//时间判断
                ClickTimeUtil.setLastClickTime(target, currentClickTime)//赋值上一次点击时间
                (target as TextView).apply {
                    dialog.dismiss()
                    event("alipay")
                }
            }
        }
    }

}
