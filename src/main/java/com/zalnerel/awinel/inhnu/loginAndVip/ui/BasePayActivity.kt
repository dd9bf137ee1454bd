package com.zalnerel.awinel.inhnu.loginAndVip.ui

import com.zalnerel.awinel.inhnu.base.BaseActivity
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel
import com.zalnerel.awinel.inhnu.session.UserManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

/** Goods of the VIP service, the selected goods and paying for it through the billing service. */
abstract class BasePayActivity : BaseActivity() {

    enum class PageTypeEnum(val type: Int) {
        PAGE_TYPE_VIP(1),
        PAGE_TYPE_SAVE(2),
        PAGE_TYPE_DIALOG_RETENTION_VIP(3)
    }

    /** An order as the billing service answers it; status is "paid" or "unpaid". */
    class PayOrderModel(
        var orderId: String = "",
        var goodsId: String = "",
        var payWay: String = "",
        var price: String = "",
        var status: String = ""
    )

    /** The user's VIP state as the VIP service answers it. */
    class VipStateModel(var vip: Boolean = false, var vipType: String = "", var vipDay: String = "")

    private var goodsList: List<VipGoodsModel> = emptyList()
    private var mSelectedGoods: VipGoodsModel? = null

    protected abstract fun getPageType(): Int

    /** After the goods arrived and were shown: what reads the selected goods' price loads now. */
    protected open fun onGoodsLoaded() {}

    /** Called with DATA_GOODS once the goods list is loaded. */
    protected open fun onDataUpdated(type: Int) {
    }

    /** Called with the pay result (PAY_RESULT_PAID or PAY_RESULT_UNPAID). */
    protected open fun onPayResult(payType: Int) {
        if (payType == PAY_RESULT_PAID) onPaySuccess()
    }

    protected open fun onPaySuccess() {
        finish()
    }

    /** Back press and close buttons end here. */
    protected open fun onCloseRequested() {
        super.doOnBackPressed()
    }

    override fun doOnBackPressed() {
        onCloseRequested()
    }

    fun getGoodsList(): List<VipGoodsModel> = goodsList

    fun getSelectedGoods(): VipGoodsModel? = mSelectedGoods

    fun setSelectedGoods(goods: VipGoodsModel?) {
        mSelectedGoods = goods
    }

    fun getVipGoodsId(): String? = mSelectedGoods?.id

    /** The VIP service knows the user by the account's username. */
    protected fun getVipUserId(): String = UserManager.getInstance().getCurrentUser().username

    protected fun loadVipGoods() {
        RxHttp.get("api/vip/goods")
            .asClass(Array<VipGoodsModel>::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ goods ->
                goodsList = goods.toList()
                mSelectedGoods = goodsList.lastOrNull { it.isSelect == 1 } ?: goodsList.firstOrNull()
                onDataUpdated(DATA_GOODS)
                onGoodsLoaded()
            }, {
                showToast("会员数据加载失败")
            })
    }

    /**
     * Creates an order for [goods] with the billing service and reads its pay result.
     * [wxPay] picks WeChat pay over Alipay; [priceType] 1 pays the retention price zPrice.
     */
    fun startPay(wxPay: Boolean, goods: VipGoodsModel?, priceType: Int = 0) {
        if (goods == null || goods.id.isEmpty()) {
            showToast("会员数据加载失败")
            return
        }
        showLoading("正在创建订单...")
        RxHttp.postForm("api/vip/order")
            .add("userId", getVipUserId())
            .add("goodsId", goods.id)
            .add("payWay", if (wxPay) "wxpay" else "alipay")
            .add("priceType", priceType)
            .asClass(PayOrderModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order -> queryPayResult(order.orderId) }, {
                hideLoading()
                showToast("创建订单失败")
            })
    }

    private fun queryPayResult(orderId: String) {
        RxHttp.get("api/vip/order/query")
            .add("orderId", orderId)
            .asClass(PayOrderModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order ->
                if (order.status == "paid") {
                    refreshUserVip()
                } else {
                    hideLoading()
                    showToast("支付未完成")
                    onPayResult(PAY_RESULT_UNPAID)
                }
            }, {
                hideLoading()
                showToast("支付结果查询失败")
                onPayResult(PAY_RESULT_UNPAID)
            })
    }

    private fun refreshUserVip() {
        RxHttp.get("api/vip/state")
            .add("userId", getVipUserId())
            .asClass(VipStateModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                hideLoading()
                val manager = UserManager.getInstance()
                if (manager.isLoggedIn()) {
                    val user = manager.getCurrentUser()
                    user.vipType = state.vipType
                    user.vipDay = state.vipDay
                    manager.saveUser(user)
                }
                showToast("会员开通成功")
                onPayResult(PAY_RESULT_PAID)
            }, {
                hideLoading()
                showToast("支付结果查询失败")
                onPayResult(PAY_RESULT_UNPAID)
            })
    }

    companion object {
        const val DATA_GOODS = 10002
        const val PAY_RESULT_UNPAID = 0
        const val PAY_RESULT_PAID = 1
    }
}
