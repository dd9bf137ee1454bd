/*
 * Builds, in code, a horizontal bar with the price, the struck-through original price and a pay
 * button. A tap on the button opens PayChannelDialog, and the pay way it returns goes to the
 * listener set through setVipPayListener; with no listener the choice is dropped.
 */
package com.zalnerel.awinel.inhnu.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnerel.awinel.inhnu.dialog.PayChannelDialog

/** The pay bar on a save page: price, struck original price and the pay button, which asks the pay way. */
class SavePayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface VipPayListener {
        /** [payWay] is "wxpay" or "alipay". */
        fun onPay(payWay: String)
    }

    private var listener: VipPayListener? = null
    private val priceView = TextView(context)
    private val originPriceView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        originPriceView.paintFlags = originPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val payButton = TextView(context)
        payButton.text = "立即开通"
        payButton.setOnClickListener {
            PayChannelDialog(context) { payWay -> listener?.onPay(payWay) }.show()
        }
        addView(priceView)
        // Zero width with weight 1 lets the original price take the free space and pushes the
        // button to the end.
        addView(originPriceView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(payButton)
    }

    fun setVipPayListener(listener: VipPayListener) {
        this.listener = listener
    }

    fun setPriceText(price: String) {
        priceView.text = "¥$price"
    }

    fun setOriginPriceData(originPrice: String) {
        // An empty original price clears the text rather than showing the prefix alone; "9.9"
        // shows as 原价¥9.9.
        originPriceView.text = if (originPrice.isEmpty()) "" else "原价¥$originPrice"
    }
}
