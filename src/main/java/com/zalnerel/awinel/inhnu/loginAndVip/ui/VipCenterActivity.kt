/*
 * Drives the VIP purchase screen: it inflates the layout, fills a horizontal plan list and builds
 * the agreement line, then redraws itself whenever the base activity reports new data.
 * onDataUpdated, onCountdownExpired and updateCouponView are the entry points from the base class;
 * they start the main and coupon countdowns and keep the price, coupon and original-price texts in
 * step with the selected goods. Several pieces of view state work as flags: headerText.isSelected
 * marks agreement to the purchase terms, and benefitSecond.tag is 0 only when a coupon can be
 * claimed through an ad. Purchases go through startPayment, and the back button passes through
 * doOnBackPressed, which may show a retention or tips dialog instead of leaving.
 */
package com.zalnerel.awinel.inhnu.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.activity.PrivacyActivity
import com.zalnerel.awinel.inhnu.ad.AdStatusChecker
import com.zalnerel.awinel.inhnu.adapter.VipPriceConfigAdapter
import com.zalnerel.awinel.inhnu.databinding.ActivityVipCenterBinding
import com.zalnerel.awinel.inhnu.dialog.BuyTipsDialog
import com.zalnerel.awinel.inhnu.dialog.VipRetentionDialogActivity
import com.zalnerel.awinel.inhnu.dialog.VipTipsDialog
import com.zalnerel.awinel.inhnu.loginAndVip.model.CouponModel
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.util.ClickUtils
import com.zalnerel.awinel.inhnu.util.SpanUtils
import com.zalnerel.awinel.inhnu.view.countdowntime.CountDownTimerView
import org.jetbrains.anko.startActivity

/**
 * VIP中心页面
 * 展示VIP会员套餐、价格信息和倒计时功能
 */
class VipCenterActivity : BaseVipActivity() {

    companion object {

        // 已登录时打开会员中心，否则进入登录页
        @JvmStatic
        fun launch(context: Context) {
            // Logged-in users open this screen directly; anyone else goes to the login page
            // instead.
            when (UserManager.getInstance().isLoggedIn()) {
                true -> context.startActivity<VipCenterActivity>()
                else -> LoginIndexActivity.launch(context, true)
            }
        }

    }

    /**
     * lateinit, so any read before createContentView runs throws
     * UninitializedPropertyAccessException; getTopBarView and init both depend on it.
     */
    private lateinit var binding: ActivityVipCenterBinding

    // 会员套餐适配器
    private lateinit var vipPriceConfigAdapter: VipPriceConfigAdapter

    // 是否已点击购买按钮
    private var purchaseClicked = false

    override fun createContentView(): View {
        binding = ActivityVipCenterBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun getTopBarView(): View {
        return binding.topBar
    }

    override fun init() {
        super.init()

        // 设置标题
        binding.topBar.setTitle("会员中心")
        // 添加返回按钮
        binding.topBar.addLeftImageButton(R.mipmap.vip_back, R.id.topbar_left_button).setOnClickListener(::onBackClick)
        // Color.TRANSPARENT is 0, so the top bar starts at alpha zero.
        binding.topBar.setBackgroundAlpha(Color.TRANSPARENT)
        // 初始化会员套餐列表
        initPriceList()
        
        // 初始化协议文本
        initAgreementText()
    }



    /**
     * 开始主倒计时
     *
     * @param mainDownTimeMills 主倒计时毫秒数
     * @param mainCountDownView 主倒计时视图
     */
    private fun startMainCountDown(
        mainDownTimeMills: Long, mainCountDownView: CountDownTimerView
    ) {
        // Cancels whatever is still running on the main timer view before a new duration is set.
        binding.downTimeView.cancelDownTimer()
        mainCountDownView.setDownTime(mainDownTimeMills)
        mainCountDownView.setDownTimerListener { onMainCountDownFinished() }
        mainCountDownView.startDownTimer()
    }

    /**
     * 主倒计时结束处理
     */
    private fun onMainCountDownFinished() {
        // When the activity window closes, the activity is ended first and the VIP data is
        // reloaded afterwards.
        endActive()
        refreshVipData()
    }

    /**
     * 开始优惠券倒计时
     *
     * @param mainDownTimeMills 优惠券倒计时毫秒数
     * @param couponCountDownView 优惠券倒计时视图
     */
    private fun startCouponCountDown(
        mainDownTimeMills: Long, couponCountDownView: CountDownTimerView
    ) {
        // 检查倒计时时长和优惠券是否可用
        if (mainDownTimeMills > 0 && isCouponAvailable()) {

            // The caller's duration only decides whether to continue; the time shown is recomputed
            // from the coupon itself.
            val couponStartTime = getCouponModel()?.couponStartTime ?: 0L

            // A coupon with no start time (0 or less) gets no countdown, and any timer already on
            // the tip view keeps its state.
            if (couponStartTime > 0) {

                binding.downTimeViewTip.cancelDownTimer()

                val downTimeMills = getCouponModel()?.downTimeMills ?: 0L
                // The coupon's own duration and start time, with mode 2, give the remaining time;
                // the main countdown uses mode 1 without a start time.
                val diff = getRemainingTime(downTimeMills, 2, getCouponModel()?.couponStartTime ?: 0L)

                couponCountDownView.setDownTime(diff)
                couponCountDownView.setDownTimerListener {
                    onCouponCountDownFinished()
                }
                couponCountDownView.startDownTimer()
            }
        }

    }

    /**
     * 优惠券倒计时结束处理
     */
    private fun onCouponCountDownFinished() {
        refreshCoupon()
    }

    /**
     * 启动支付流程
     *
     * @param adjMoney 商品价格
     */
    private fun startPayment(adjMoney: String?, vipGoodsModel: VipGoodsModel? = getSelectedGoods()) {

        // Repeated taps inside the ClickUtils window are ignored before any checks run.
        if (ClickUtils.isFastClick()) {
            return
        }

        // 检查用户是否已经是会员
        if (UserManager.getInstance().isVip()) {
            showTip(binding.topBar, "您已经是会员了")
            return
        }

        // 检查支付方式是否已选择
        if (!binding.optionFirst.isChecked && !binding.optionSecond.isChecked) {
            showTip(binding.topBar, "请选择支付方式")
            return
        }

        // An empty or null price means the goods never loaded, so payment is refused.
        if (adjMoney.isNullOrEmpty()) {
            showToast("会员数据加载失败")
            return
        }

        // 标记用户已点击购买
        purchaseClicked = true

        // headerText.isSelected is the agreement flag toggled by the first span in
        // initAgreementText; optionSecond checked means a signed (recurring) purchase.
        if (binding.headerText.isSelected) {
            val signVip = binding.optionSecond.isChecked
            startPay(signVip, vipGoodsModel)
        } else {
            BuyTipsDialog.show(mContext, object : BuyTipsDialog.BuyTipsListener {
                override fun doBuy() {
                    // Confirming in the dialog counts as agreeing, so the flag is set before
                    // paying and later taps skip the dialog.
                    binding.headerText.isSelected = true
                    val signVip = binding.optionSecond.isChecked
                    startPay(signVip, vipGoodsModel)
                }
            })
        }
    }

    override fun onDataUpdated(type: Int) {
        when (type) {

            DATA_ACTIVE -> {

                    // A duration of 0 or less hides the countdown and banner, and the return
                    // leaves onDataUpdated, so the images and original price below are not
                    // updated.
                    val mainDownTimeMills = getActiveConfig().downTimeMills
                    if (mainDownTimeMills <= 0) {
                        setCountDownVisible()
                        return

                    } else {
                        setCountDownVisible(true)
                    }

                    val mainRemainingTime: Long = getRemainingTime(getActiveConfig().downTimeMills, 1)
                    val couponCountDownTime = getCouponModel()?.downTimeMills ?: 0L


                    // Example: a positive activity duration starts the main timer; the coupon
                    // timer starts only if the coupon also has a positive duration, is available
                    // and has a start time.
                    startMainCountDown(mainRemainingTime, binding.downTimeView)
                    startCouponCountDown(couponCountDownTime, binding.downTimeViewTip)


                    // 加载活动横幅图片
                    Glide.with(this)
                        .load(getActiveConfig().saleBanner)
                        .error(R.mipmap.vip_sale_banner_placeholder)
                        .placeholder(R.mipmap.vip_sale_banner_placeholder)
                        .into(binding.ivVipBanner)


                    // 加载背景图片
                    Glide.with(this)
                        .load(getActiveConfig().backgroundUrl)
                        .error(R.mipmap.vip_background_placeholder)
                        .placeholder(R.mipmap.vip_background_placeholder)
                        .into(binding.iconFirst)


                    // This target only overrides onResourceReady, so a failed load leaves the
                    // countdown background unchanged.
                    Glide.with(mContext).asBitmap()
                        .placeholder(R.mipmap.vip_image_placeholder).load(getActiveConfig().imageUrl).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                                // Passing resources lets the drawable scale the bitmap for the
                                // screen density.
                                val drawable = BitmapDrawable(resources, resource)
                                binding.viewCountDown.background = drawable

                            }
                        })

                    // 更新活动名称
                    binding.benefitFirst.text = "${getActiveConfig().activeName}："

                // 更新原始价格（UI一致性）
                var originalPrice = getSelectedGoods()?.productOriginalPrice ?: ""

                updateOriginalPrice(originalPrice)

            }

            DATA_GOODS -> {
                // 重置VIP商品数据
                vipPriceConfigAdapter.setList(getGoodsList())
                //更新选中的VIP商品

                for ((index, goods) in getGoodsList().withIndex()) {
                    if (goods.isSelect == 1) vipPriceConfigAdapter.checkPosition = index
                }

                // 更新原始价格（UI一致性）
                var originalPrice = getSelectedGoods()?.productOriginalPrice ?: ""

                updateOriginalPrice(originalPrice)


            }
        }
    }

    override fun onCountdownExpired(type: Int) {
        when (type) {
            // Only the activity countdown hides views on expiry; other types are ignored.
            DATA_ACTIVE -> {
                setCountDownVisible()
            }
        }
    }

    /**
     * Three states: no coupon, a coupon that can still be claimed (start time 0 or less), and an
     * active coupon with a countdown.
     */
    override fun updateCouponView(couponModel: CouponModel?) {

        if (couponModel == null) {
            binding.viewCoupon.visibility = View.GONE
            binding.benefitSecond.text = "${getSelectedGoods()?.accName}暂无优惠券"
            // Tag 1 makes a tap on viewCoupon do nothing in vipBtnClick.
            binding.benefitSecond.tag = 1
            resetPriceView()
            updateOriginalPrice(getSelectedGoods()?.productOriginalPrice ?: "")
            return
        }

        // couponStartTime <= 0 时不显示优惠券倒计时
        if (couponModel.couponStartTime <= 0) {
            binding.viewCoupon.visibility = View.VISIBLE

            // 广告不可用时显示暂无优惠券
            if (AdStatusChecker.isAdDisabled()) {
                binding.benefitSecond.text = "${getSelectedGoods()?.accName}暂无优惠券"
                binding.benefitSecond.tag = 1
            } else {
                binding.benefitSecond.text = "看广告领优惠劵，最高享0元购"
                // Tag 0 is the only state in which tapping viewCoupon calls receiveCoupon.
                binding.benefitSecond.tag = 0
            }

            resetPriceView()

        } else {
            // 有优惠券，显示优惠券相关元素
            binding.viewCoupon.visibility = View.VISIBLE
            binding.benefitSecond.text = "${couponModel.vipValueByValue}优惠券立减${couponModel.price}"
            binding.benefitSecond.tag = 1

            // 更新优惠券价格
            val price = getPayPrice() ?: ""
            // The shown price is the pay price after the coupon; resetPriceView shows the same pay
            // price without this step.
            val n: String = getCouponPrice(price)
            binding.benefitFifth.text = formatPrice(n)
            // 显示倒计时提示
            binding.viewTimeTip.visibility = View.VISIBLE

            // 启动优惠券倒计时
            val couponDownTimeMills = getCouponModel()?.downTimeMills ?: 0L
            // Restarts the tip countdown from the coupon's own duration each time this view is
            // refreshed.
            startCouponCountDown(couponDownTimeMills, binding.downTimeViewTip)

            // 更新优惠券描述文本
            if (getSelectedGoods() != null && !TextUtils.isEmpty(couponModel.retContent)) {
                // 使用优惠券描述
                binding.benefitThird.text = couponModel.retContent
            } else {
                // 使用默认文本
                binding.benefitThird.text = "距离优惠结束仅剩"
            }
        }
        // The null branch returned early, so this runs only for the two coupon-present states.
        val originalPrice = getSelectedGoods()?.productOriginalPrice ?: ""
        updateOriginalPrice(originalPrice)

    }


    /**
     * 初始化会员套餐列表
     */
    private fun initPriceList() {
        vipPriceConfigAdapter = VipPriceConfigAdapter()
        val layoutManager = LinearLayoutManager(this)
        // Plans scroll sideways in a single row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        binding.planList.layoutManager = layoutManager
        binding.planList.adapter = vipPriceConfigAdapter
        vipPriceConfigAdapter.setOnItemClickListener { adapter, view, pos ->
            // 选中当前项
            vipPriceConfigAdapter.checkPosition = pos

            // 更新当前选中商品
            setSelectedGoods(vipPriceConfigAdapter.getItem(pos))

            // Shows the plan's list price at once; the coupon price, if any, is applied when
            // refreshCouponView runs.
            binding.benefitFifth.text = formatPrice(getSelectedGoods()?.productPrice ?: "")


            // 更新原始价格（UI一致性）
            val originalPrice = getSelectedGoods()?.productOriginalPrice ?: ""

            updateOriginalPrice(originalPrice)

            refreshCouponView()
        }
    }

    protected override fun getPageType(): Int {
        return BasePayActivity.PageTypeEnum.PAGE_TYPE_VIP.type
    }

    /**
     * 返回按钮点击事件
     */
    private fun onBackClick(view: View) {
        doOnBackPressed()
    }

    /**
     * 设置倒计时区域可见性
     *
     * @param isVisible 是否可见
     */
    private fun setCountDownVisible(isVisible: Boolean = false) {
        binding.viewCountDown.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivVipBanner.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Hiding also hides the coupon time tip; showing leaves the tip as updateCouponView set
        // it.
        if (!isVisible) binding.viewTimeTip.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Puts the price view back to the non-coupon state: pay price shown as is, tip hidden, coupon
     * timer stopped.
     */
    private fun resetPriceView() {

        // 恢复原价显示
        val price = getPayPrice() ?: ""

        val n: String = price

        binding.benefitFifth.text = formatPrice(n)
        // 隐藏倒计时提示
        binding.viewTimeTip.visibility = View.GONE
        // 停止优惠券倒计时
        binding.downTimeViewTip.cancelDownTimer()
    }

    /**
     * 更新原始价格显示
     *
     * @param originalPrice 基础价格
     */
    @SuppressLint("SetTextI18n")
    private fun updateOriginalPrice(originalPrice: String?) {
        // 优先显示优惠券信息
        if (getCouponModel() != null && isCouponAvailable()) {
            binding.tvOriginPrice.text = "优惠券：${getCouponModel()?.retContent}"
            binding.tvOriginPrice.setTextColor(ContextCompat.getColor(mContext, R.color.warning_red))
            // The same TextView is reused, so strikethrough left by the original-price state is
            // cleared here.
            binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.tvOriginPrice.visibility = View.VISIBLE
            return

        } else if (!originalPrice.isNullOrEmpty()) {
            // 显示原价信息
            binding.tvOriginPrice.text = "原价¥$originalPrice"
            binding.tvOriginPrice.setTextColor(ContextCompat.getColor(mContext, R.color.price_origin))
            // Example: originalPrice "68" shows as 原价¥68, struck through, in the price_origin
            // colour.
            binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOriginPrice.visibility = View.VISIBLE
            return

        } else {
            // Hidden when no coupon is usable and no original price is known.
            binding.tvOriginPrice.visibility = View.GONE
        }
    }

    /**
     * 初始化协议文本
     */
    private fun initAgreementText() {

        val spanUtils = SpanUtils()
        spanUtils.append("我已阅读并同意")
        // SpanUtils attaches this span to the text appended just before, so tapping that lead-in
        // toggles the agreement flag.
        spanUtils.setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 点击同意文本
                    binding.headerText.isSelected = !binding.headerText.isSelected
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(mContext, R.color.price_origin)
                }
            })
        spanUtils.append("《购买协议》")
        spanUtils.setForegroundColor(ContextCompat.getColor(mContext, R.color.agreement_link))
        // Attached to the agreement title; it opens PrivacyActivity with page type 2.
        spanUtils.setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 点击购买协议
                    PrivacyActivity.launcher.launch(mContext, 2)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(mContext, R.color.agreement_link)
                    ds.isUnderlineText = false
                }
            })

        binding.headerText.text = spanUtils.build()
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.headerText.movementMethod = LinkMovementMethod.getInstance()
        // Removes the highlight that a tapped span would otherwise show.
        binding.headerText.highlightColor = Color.TRANSPARENT
    }

    /**
     * VIP users leave at once; other users see a dialog first and may not leave straight away.
     */
    override fun doOnBackPressed() {
        // 如果用户已经是VIP，直接退出
        if (UserManager.getInstance().isVip()) {
            super.doOnBackPressed()
            return
        }

        // 如果用户点击过购买，显示挽留弹窗
        if (purchaseClicked && getSelectedGoods() != null && !TextUtils.isEmpty(getSelectedGoods()?.zPrice)) {
            VipRetentionDialogActivity.start(mContext, getSelectedGoods())
        } else {
            VipTipsDialog.show(mContext, object : VipTipsDialog.VipTipsListener {
                override fun onCancel() {
                    // Calls the base implementation so the dialog is not shown again by this
                    // override.
                    super@VipCenterActivity.doOnBackPressed()
                }
            })
        }
    }


    @SuppressLint("SetTextI18n")
    fun vipBtnClick(view: View) {

        // Dispatches on the identity of the tapped view; views not listed are ignored.
        when(view) {

            (binding.priceText) -> startPayment(getPayPrice())
            (binding.ivVipBanner) -> {

                // The banner buys only during activity type 3; in every other activity it does
                // nothing.
                if (getActiveConfig().activeType != 3)return

                var goods = getGoodsList()

                if (goods.isEmpty() || getGoodsList().size <= 0) {
                    showTip(binding.topBar, "会员数据加载失败")
                } else {
                    // The banner buys the first plan at its own productPrice, ignoring the plan
                    // selected in the list.
                    startPayment(goods[0].productPrice, goods[0])
                }
            }
            (binding.headerText) -> {
                //打开购买协议
                PrivacyActivity.launcher.launch(this, 2)
            }

            (binding.viewCoupon) -> {

                if (ClickUtils.isFastClick()) {
                    return
                }

                // Tag 1 marks that no coupon can be claimed, as set in updateCouponView.
                if (binding.benefitSecond.tag == 1) return

                // The success tip is shown before receiveCoupon is called, whatever that call
                // later reports.
                showSuccessTip(binding.topBar, "优惠券已领取")
                receiveCoupon()
            }
        }
    }


}
