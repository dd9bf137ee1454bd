/*
 * Shows a non-cancelable dialog, set to 80% of the screen width, that reports one of two taps to
 * an optional listener and then dismisses. closeButton reports doBuy and messageText reports
 * onCancel. Both listener methods default to doing nothing, so an implementer overrides only the
 * ones it needs. The companion show creates and shows a new instance on each call.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.databinding.DialogVipTips1Binding

class VipTipsDialog(context: Context, private val listener: VipTipsListener?) : Dialog(context, R.style.dialog_invent) {
	private lateinit var binding: DialogVipTips1Binding
	fun createContentView(): View {
		binding = DialogVipTips1Binding.inflate(LayoutInflater.from(context))
		return binding.root
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(createContentView())
		adjustWidth()
		setCanceledOnTouchOutside(false)
		setCancelable(false)
		bindClicks()
		setupExtras()
	}
	
	private fun setupExtras() {
	
	}
	
	private fun bindClicks() {
		// The listener is called before dismiss, and a null listener makes both taps only close
		// the dialog.
		binding.closeButton.setOnClickListener {
			listener?.doBuy()
			dismiss()
		}
		binding.messageText.setOnClickListener {
			listener?.onCancel()
			dismiss()
		}
	}
	
	private fun adjustWidth() {
		val wm = window?.windowManager
		val display = wm?.defaultDisplay
		val lp = window?.attributes
		val point = Point()
		display?.getSize(point)
		// For a display 1080 px wide, this gives 1080 × 0.8 = 864 px.
		lp?.width = (point.x * 0.8).toInt()
		window?.attributes = lp
	}

	interface VipTipsListener {
		/**
		 * The empty defaults let an object expression implement just one of the two callbacks.
		 */
		fun doBuy() {}
		fun onCancel(){}
	}
	
	companion object {
		fun show(context: Context, listener: VipTipsListener?) {
			val dialog = VipTipsDialog(context,listener)
			dialog.show()
		}
	}
}
