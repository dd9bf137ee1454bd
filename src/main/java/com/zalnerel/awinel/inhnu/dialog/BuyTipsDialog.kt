/*
 * Shows a non-cancelable dialog that asks for agreement to the purchase terms before a buy goes
 * ahead. onCreate inflates the view binding, sets the window to three quarters of the screen
 * width, blocks dismissal by back press or outside touch, and then wires the clicks. The button
 * calls the listener's doBuy and then dismisses, while the title text only dismisses. The
 * agreement line is built from spans, with a tappable terms segment that calls PrivacyActivity's
 * launcher with 2. Callers use the companion show, which builds and shows a new instance each
 * time.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.databinding.DialogBuyTipsBinding
import com.zalnerel.awinel.inhnu.util.SpanUtils

class BuyTipsDialog(context: Context, private val listener: BuyTipsListener?) : Dialog(context, R.style.dialog_invent) {
    private lateinit var binding: DialogBuyTipsBinding
    /**
     * Assigns the lateinit binding, so it must run before bindClicks or setupAgreementText touch
     * any view.
     */
    fun createContentView(): View {
        binding = DialogBuyTipsBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        adjustWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindClicks()
    }

    private fun bindClicks() {
        setupAgreementText()
        binding.titleText.setOnClickListener {
            dismiss()
        }
        binding.buttonText.setOnClickListener {
            // With a null listener the button only closes the dialog; otherwise doBuy runs before
            // the dismiss.
            listener?.doBuy()
            dismiss()
        }
    }

    interface BuyTipsListener {
        fun doBuy()
    }

    private fun setupAgreementText() {
        val spanUtils = SpanUtils()
        spanUtils.append("我已阅读并同意")
        spanUtils.append("《购买协议》")
        spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.color_c19764))
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.launcher.launch(context, 2)
            }

            // Overriding the draw state keeps the link in the terms colour and removes the default
            // link underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.color_c19764)
                ds.isUnderlineText = false
            }
        })
        binding.contentText.text = spanUtils.build()
        // Without LinkMovementMethod the ClickableSpan never gets taps, and the transparent
        // highlight hides the pressed background.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT
    }

    private fun adjustWidth() {
        val wm = window?.windowManager
        val display = wm?.defaultDisplay
        val lp = window?.attributes
        val point = Point()
        display?.getSize(point)
        // For a display 1080 px wide, this gives 1080 × 0.75 = 810 px.
        lp?.width = (point.x  * 0.75).toInt()
        window?.attributes = lp
    }

    companion object {
        fun show(context: Context, listener: BuyTipsListener?) {
            val dialog = BuyTipsDialog(context, listener)
            dialog.show()
        }
    }
}
