/*
 * Gates a save screen behind VIP membership. Non-VIP users get a goods list (SaveVipView) and a
 * pay bar (SavePayView). Picking goods records the selection and shows its prices, and onPay
 * starts the purchase. A successful payment re-checks VIP status, hides the pay views and triggers
 * onSaveConfirmed. bindVipViews must run before initVip, onDataUpdated, onVipCheck or
 * hideVipViews, because those read the lateinit view fields. Back presses branch on VIP status and
 * vipActive.
 */
package com.zalnerel.awinel.inhnu.base

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.dialog.TipsDialog
import com.zalnerel.awinel.inhnu.dialog.VipTipsDialog
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel
import com.zalnerel.awinel.inhnu.loginAndVip.ui.BasePayActivity
import com.zalnerel.awinel.inhnu.session.UserManager
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil
import com.zalnerel.awinel.inhnu.view.SavePayView
import com.zalnerel.awinel.inhnu.view.SaveVipView

abstract class BasePaySaveActivity : BasePayActivity(), SaveVipView.VipInfoListener, SavePayView.VipPayListener {

    /**
     * Lateinit fields, so touching them before bindVipViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSaveVipInfo: SaveVipView
    private lateinit var mSaveVipPay: SavePayView

    /**
     * Only changed through setVipActive; when true, a VIP user's back press skips the exit
     * confirmation.
     */
    private var vipActive: Boolean = false

    protected fun getVipActive(): Boolean = vipActive

    protected open fun hideVipViews() {
        (findViewById<View?>(R.id.pay_content) as? NestedScrollView)?.let {
            // Re-anchors the scroll content's bottom to the parent so it can take the space freed
            // by the hidden pay views.
            val param = it.layoutParams as ConstraintLayout.LayoutParams
            param.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            param.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        }

        mSaveVipInfo.visibility = View.GONE
        mSaveVipPay.visibility = View.GONE

        (findViewById<View?>(R.id.login_bottom_layout) as? LinearLayout)?.apply {
            visibility = View.VISIBLE
            // 忽略 200 毫秒内的重复点击
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views skip the throttle. For example, clicks at 1000 ms and 1150 ms:
                // the second is dropped because 150 is not over 200. Only accepted clicks update
                // the stored time.
                if (currentTimeMillis - ClickTimeUtil.getLastClickTime(this) > 200 || this is Checkable) {
                    ClickTimeUtil.setLastClickTime(this, currentTimeMillis)
                    onSaveConfirmed()
                }
            }
        }
    }

    private fun showExitDialog(action: () -> Unit) {
        TipsDialog.show(
            mContext,
            "",
            getExitMessage(),
            "",
            rightText = "",
            rightColor = R.color.tips_confirm,
            listener = object : TipsDialog.TipsDialogListener {
                // The right button only dismisses, so the user stays on the page.
                override fun onRightClick(dialog: TipsDialog) {
                    dialog.dismiss()
                }

                override fun onLeftClick(dialog: TipsDialog) {
                    // The left button runs the interface's default onRightClick, then the caller's
                    // action, then finish().
                    super.onRightClick(dialog)
                    action()
                    finish()
                }
            }
        )
    }


    /**
     * Registers this activity as the listener for both views, so bindVipViews must already have
     * run.
     */
    protected fun initVip(buyKnowText: Int = 1) {
        mSaveVipPay.setVipPayListener(this)
        mSaveVipInfo.setVipInfoListener(this)
        mSaveVipInfo.setBuyKnowText(buyKnowText)
    }

    protected fun setVipActive(active: Boolean) {
        vipActive = active
    }

    protected fun bindVipViews(saveVipInfo: SaveVipView, saveVipPay: SavePayView) {
        mSaveVipInfo = saveVipInfo
        mSaveVipPay = saveVipPay
    }

    override fun onDataUpdated(type: Int) {
        when (type) {
            // Only DATA_GOODS refreshes the list; every other type is ignored.
            DATA_GOODS -> mSaveVipInfo.setVipData(getGoodsList())
            else -> {}
        }
    }

    override fun init() {
        super.init()
        // Goods are fetched only on save-type pages and only for non-VIP users.
        if (getPageType() == BasePayActivity.PageTypeEnum.PAGE_TYPE_SAVE.type) {
            if (!UserManager.getInstance().isVip()) loadVipGoods()
        }
    }

    override fun onVipCheck(model: VipGoodsModel, position: Int) {
        // Stores the choice that onPay later passes to startPay.
        setSelectedGoods(model)
        mSaveVipPay.setPriceText(model.productPrice)
        mSaveVipPay.setOriginPriceData(model.productOriginalPrice)
    }

    override fun onPay(payWay: String) {
        if (getVipGoodsId().isNullOrEmpty()) {
            showToast("会员数据加载失败")
            return
        }
        // Any payWay other than "wxpay", including null, passes false.
        startPay(TextUtils.equals(payWay, "wxpay"), getSelectedGoods())
    }

    override fun onPaySuccess() {
        // Passes true so that a completed purchase goes straight on to the save.
        refreshVipState(true)
    }

    abstract fun onSaveConfirmed()

    /**
     * Returns whether the user is VIP now; only in that case are the pay views hidden and, if
     * asked, onSaveConfirmed run.
     */
    protected open fun refreshVipState(shouldCheckDownload: Boolean): Boolean {
        return if (UserManager.getInstance().isVip()) {
            hideVipViews()
            if (shouldCheckDownload) onSaveConfirmed()
            true
        } else {
            false
        }
    }

    /**
     * 退出弹窗文案，Activity 可重写
     */
    protected open fun getExitMessage(): String = "您确定放保存当前文件吗？"

    override fun doOnBackPressed() {
        if (!UserManager.getInstance().isVip()) {
            // Non-VIP users get the VIP tips dialog, and cancelling it performs the normal back
            // action.
            VipTipsDialog.show(mContext, object : VipTipsDialog.VipTipsListener {
                override fun onCancel() {
                    super@BasePaySaveActivity.doOnBackPressed()
                }

                override fun doBuy() {
                    super.doBuy()
                }
            })
        } else {
            // VIP users go back directly when vipActive is set; otherwise they confirm through the
            // exit dialog.
            if (vipActive) {
                super.doOnBackPressed()
            } else {
                showExitDialog {
                    super@BasePaySaveActivity.doOnBackPressed()
                }
            }
        }
    }
}
