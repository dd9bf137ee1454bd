package com.zalnerel.awinel.inhnu.loginAndVip.ui

import com.zalnerel.awinel.inhnu.loginAndVip.model.CouponModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp
import java.math.BigDecimal

/** The VIP page's data: the active campaign and its countdown, the coupon and the prices. */
abstract class BaseVipActivity : BasePayActivity() {

    /** The campaign as the VIP service answers it; it runs downTimeMills from startTime. */
    class ActiveConfig(
        var activeName: String = "",
        var activeType: Int = 0,
        var saleBanner: String = "",
        var backgroundUrl: String = "",
        var imageUrl: String = "",
        var startTime: Long = 0,
        var downTimeMills: Long = 0
    )

    private var activeConfig = ActiveConfig()
    private var couponModel: CouponModel? = null

    /** Called with DATA_ACTIVE when the campaign has run out before it is shown. */
    protected abstract fun onCountdownExpired(type: Int)

    protected abstract fun updateCouponView(couponModel: CouponModel?)

    override fun init() {
        super.init()
        refreshVipData()
    }

    fun getActiveConfig(): ActiveConfig = activeConfig

    fun getCouponModel(): CouponModel? = couponModel

    /** Time left of a countdown of [downTimeMills] begun at [startTime]; [type] 1 is the campaign, 2 the coupon. */
    fun getRemainingTime(
        downTimeMills: Long,
        type: Int,
        startTime: Long = if (type == 1) activeConfig.startTime else couponModel?.couponStartTime ?: 0L
    ): Long = maxOf(0L, startTime + downTimeMills - System.currentTimeMillis())

    /** A received coupon whose time has not run out. */
    fun isCouponAvailable(): Boolean {
        val coupon = couponModel ?: return false
        return coupon.couponStartTime > 0 && getRemainingTime(coupon.downTimeMills, 2) > 0
    }

    fun getPayPrice(): String? = getSelectedGoods()?.productPrice

    /** [price] less the available coupon, not below 0. */
    fun getCouponPrice(price: String): String {
        val coupon = couponModel
        if (coupon == null || !isCouponAvailable()) return price
        val pay = price.toBigDecimalOrNull() ?: return price
        val off = coupon.price.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return formatPrice((pay - off).max(BigDecimal.ZERO).toPlainString())
    }

    /** A price without trailing zeros ("29.90" -> "29.9"). */
    fun formatPrice(price: String): String =
        price.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: price

    /** Ends the running campaign here; the next load shows what the VIP service says now. */
    fun endActive() {
        activeConfig = ActiveConfig()
    }

    fun refreshVipData() {
        loadVipGoods()
        loadActiveConfig()
    }

    /** The coupon view reads the selected goods' price, so the coupon comes after the goods. */
    override fun onGoodsLoaded() = refreshCoupon()

    private fun loadActiveConfig() {
        RxHttp.get("api/vip/activity")
            .asClass(ActiveConfig::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                activeConfig = config
                if (config.downTimeMills > 0 && getRemainingTime(config.downTimeMills, 1) <= 0) {
                    onCountdownExpired(DATA_ACTIVE)
                } else {
                    onDataUpdated(DATA_ACTIVE)
                }
            }, {
                activeConfig = ActiveConfig()
                onDataUpdated(DATA_ACTIVE)
            })
    }

    fun refreshCoupon() {
        loadCoupon(RxHttp.get("api/vip/coupon").add("userId", getVipUserId()).asClass(Array<CouponModel>::class.java))
    }

    fun receiveCoupon() {
        loadCoupon(RxHttp.postForm("api/vip/coupon/receive").add("userId", getVipUserId()).asClass(Array<CouponModel>::class.java))
    }

    fun refreshCouponView() {
        updateCouponView(couponModel)
    }

    private fun loadCoupon(request: Observable<Array<CouponModel>>) {
        request.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ coupons ->
                couponModel = coupons.firstOrNull()
                updateCouponView(couponModel)
            }, {
                couponModel = null
                updateCouponView(null)
            })
    }

    companion object {
        const val DATA_ACTIVE = 10001
    }
}
