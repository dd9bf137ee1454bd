/*
 * Binds VIP goods into retention offer cards, with the first card checked at the start and only
 * the card at checkPosition drawn with the checked background and title colour.
 */
package com.zalnerel.awinel.inhnu.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel

class VipRetentionVipAdapter : BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder>(R.layout.item_retention_vip) {

    init {
        checkPosition = 0
    }

    override fun convert(helper: BaseViewHolder, item: VipGoodsModel) {
        val isChecked = getItemPosition(item) == checkPosition
        // Both branches set the background and the colour, so a recycled view never keeps the
        // checked style of a previous row.
        if (isChecked) {
            helper.setImageResource(R.id.iv_bg, R.drawable.item_retention_vip_bg_checked)
            helper.setTextColor(R.id.tv_title, Color.parseColor("#FFB77C2F"))
        } else {
            helper.setImageResource(R.id.iv_bg, R.drawable.item_retention_vip_bg)
            helper.setTextColor(R.id.tv_title, Color.parseColor("#505050"))
        }

        helper.setText(R.id.tv_title, item.accName)
            .setText(R.id.tv_price, item.zPrice)

        val tvDoc = helper.getView<TextView>(R.id.tv_doc)
        // The badge is shown only when zPaperWork is non-empty, and each bind loads and starts the
        // anim_small animation again. Empty badges are set to GONE so they take no space.
        if (!TextUtils.isEmpty(item.zPaperWork)) {
            tvDoc.visibility = View.VISIBLE
            tvDoc.text = item.zPaperWork
            val badgeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_small)
            tvDoc.animation = badgeAnimation
            tvDoc.animation.start()
        } else {
            tvDoc.visibility = View.GONE
        }
    }
}
