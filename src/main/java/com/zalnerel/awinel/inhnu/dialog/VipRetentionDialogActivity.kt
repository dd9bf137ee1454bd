/*
 * A full-screen activity with slide-in and slide-out animations that offers the VIP goods item
 * passed in its intent. It closes itself after a 60-second countdown unless the user has
 * interacted. init stretches the window, fills the list, builds the agreement text and starts the
 * timer. Choosing a payment option or attempting a purchase sets userInteracted, so the timer then
 * restarts instead of closing. A purchase passes several checks and then either calls startPay
 * directly, when skipText is selected, or first shows BuyTipsDialog. Closing cancels the timer,
 * posts an EventBus event with code 10000, and finishes.
 */
package com.zalnerel.awinel.inhnu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.adapter.VipRetentionVipAdapter
import com.zalnerel.awinel.inhnu.databinding.ActivityRetentionDialogBinding
import com.zalnerel.awinel.inhnu.entity.event.EventBusBean
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel
import com.zalnerel.awinel.inhnu.loginAndVip.ui.BasePayActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.util.ClickUtils
import com.zalnerel.awinel.inhnu.util.SpanUtils
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class VipRetentionDialogActivity : BasePayActivity() {
	private lateinit var binding: ActivityRetentionDialogBinding
	/**
	 * Once set to true this is never cleared, so every later expiry of the countdown restarts it.
	 */
	private var userInteracted = false
	/**
	 * 60 × 1000 = 60000 ms for each countdown round.
	 */
	private val countdownMillis = 60 * 1000L
	
	override fun finish() {
		super.finish()
		// Calling this after super.finish applies the slide-out exit animation.
		overridePendingTransition(R.anim.no_anim, R.anim.slide_bottom_out)
	}
	
	@SuppressLint("SetTextI18n")
	override fun init() {
		val lp = window.attributes
		lp.width = WindowManager.LayoutParams.MATCH_PARENT
		lp.height = WindowManager.LayoutParams.MATCH_PARENT
		window.attributes = lp
		// If the extra is missing or of another type, no goods item gets selected. A purchase
		// attempt then reaches the empty-price check and shows the load-failure toast.
		val model = intent.getSerializableExtra("param_vip_model")
		if (model is VipGoodsModel) {
			setupVipList(listOf(model))
		}
		setupAgreementText()
		startCountdown()
		// Any change of payment option counts as interaction and keeps the timer from closing the
		// screen.
		binding.optionGroup.setOnCheckedChangeListener { _, _ ->
			userInteracted = true
		}
	}

	override fun createContentView(): View {
		binding = ActivityRetentionDialogBinding.inflate(LayoutInflater.from(mContext))
		return binding.root

	}

	override fun getPageType(): Int = PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type

	override fun getTopBarView(): View = binding.topBar
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.no_anim)
	}
	
	override fun onCloseRequested() {
		closeDialog()
	}
	
	private fun closeDialog() {
		binding.countDownTimer.cancelDownTimer()
		// Posted before finish so that listeners get the event while this activity closes.
		EventBus.getDefault().post(EventBusBean<Any?>(10000))
		finish()
	}
	
	fun vipBtnClick(view: View) {
		if (view == binding.titleText) {
			// titleText acts as the buy button. With no selected goods the price becomes "", which
			// attemptPurchase rejects.
			attemptPurchase(getSelectedGoods()?.zPrice ?: "")
		} else if (view == binding.closeIcon) {
			onCloseRequested()
		}
	}
	
	/**
	 * The checks run in this order: fast repeat click, already VIP, no payment option checked,
	 * empty price. Whether optionTwoRadio is checked is passed to startPay as its first argument.
	 */
	private fun attemptPurchase(price: String, model: VipGoodsModel? = this.getSelectedGoods()) {
		if (ClickUtils.isFastClick()) return
		if (UserManager.getInstance().isVip()) {
			showToast("您已经是会员了")
			return
		}
		if (!binding.optionOneRadio.isChecked && !binding.optionTwoRadio.isChecked) {
			showToast("请选择支付方式")
			return
		}
		if (price.isNullOrEmpty()) {
			showToast("会员数据加载失败")
			return
		}
		userInteracted = true
		// skipText's selected state is the consent flag. When it is not set, BuyTipsDialog asks
		// first, and its doBuy sets the flag so later attempts go straight to payment.
		if (binding.skipText.isSelected) {
			startPay(binding.optionTwoRadio.isChecked, model, 1)
		} else {
			BuyTipsDialog.show(mContext, object : BuyTipsDialog.BuyTipsListener {
				override fun doBuy() {
					binding.skipText.isSelected = true
					startPay(binding.optionTwoRadio.isChecked, model, 1)
				}
			})
		}
	}
	
	@SuppressLint("SetTextI18n")
	private fun setupVipList(vips: List<VipGoodsModel>) {
		binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
		val adapter = VipRetentionVipAdapter().also {
			binding.recyclerView.adapter = it
		}
		adapter.setList(vips)
		adapter.setOnItemClickListener { _, _, position ->
			adapter.checkPosition = position
			// For example, a zPrice of "30" makes the title read 立即30元购买 followed by accName.
			setSelectedGoods(adapter.getItem(position))
			binding.titleText.text = "立即${getSelectedGoods()?.zPrice}元购买${getSelectedGoods()?.accName}"
		}
		// Here the list holds exactly the one model from the intent, so item 0 is that model.
		setSelectedGoods(adapter.getItem(0))
		binding.titleText.text = "立即${getSelectedGoods()?.zPrice}元购买${getSelectedGoods()?.accName}"
	}
	
	private fun setupAgreementText() {
		val spanUtils = SpanUtils()
		spanUtils.append("我已阅读并同意")
		// The span set after the first segment toggles skipText's selected state, which makes the
		// text work as the agreement checkbox.
		spanUtils.setClickSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				binding.skipText.isSelected = !binding.skipText.isSelected
			}
			override fun updateDrawState(ds: TextPaint) {
				ds.color = ContextCompat.getColor(mContext, R.color.color_11a4f1)
			}
		})
		spanUtils.append("《购买协议》")
		spanUtils.setForegroundColor(ContextCompat.getColor(mContext, R.color.color_c19764))
		spanUtils.setClickSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				PrivacyActivity.launcher.launch(mContext, 2)
			}
			
			override fun updateDrawState(ds: TextPaint) {
				ds.color = ContextCompat.getColor(mContext, R.color.color_c19764)
				ds.isUnderlineText = false
			}
		})
		binding.skipText.text = spanUtils.build()
		binding.skipText.movementMethod = LinkMovementMethod.getInstance()
		binding.skipText.highlightColor = Color.TRANSPARENT
	}
	
	private fun startCountdown() {
		// Re-arms the timer for a full 60 s on every call, including restarts from the listener
		// below.
		binding.countDownTimer.setDownTime(countdownMillis)
		binding.countDownTimer.setDownTimerListener {
			if (userInteracted) {
				// Restarts by calling this method again, which sets the time, registers the
				// listener and starts the timer anew.
				startCountdown()
			} else {
				closeDialog()
			}
		}
		binding.countDownTimer.startDownTimer()
	}

	override fun onPayResult(payType: Int) {
	}

	companion object{
		fun start(context: Context, model: VipGoodsModel?) {
			// A null model still travels as the extra, and init then leaves the list empty.
			context.startActivity<VipRetentionDialogActivity>("param_vip_model" to model)
		}
	}
	
}
