/*
 * Renders each VIP plan with its title, price, a struck-through original price and an optional
 * promo line, selecting the row at checkPosition.
 */
package com.zalnerel.awinel.inhnu.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.loginAndVip.model.VipGoodsModel

/** The VIP plans side by side; the checked plan's item is drawn selected. */
class VipPriceConfigAdapter : BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder>(R.layout.item_price_vip_center) {

    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        // Setting checkPosition redraws every row, so the old choice and the new one update
        // together.
        holder.itemView.isSelected = getItemPosition(item) == checkPosition
        holder.setText(R.id.tv_title, item.accName)
            .setText(R.id.tv_price, item.productPrice)

        val origin = holder.getView<TextView>(R.id.tv_origin_price)
        // An empty original price hides the view, but its text and strike flag are still set.
        origin.visibility = if (item.productOriginalPrice.isEmpty()) View.GONE else View.VISIBLE
        origin.text = "¥${item.productOriginalPrice}"
        // OR keeps the other paint flags. Adding the flag again on a recycled view changes
        // nothing.
        origin.paintFlags = origin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val doc = holder.getView<TextView>(R.id.tv_doc)
        // An empty zPaperWork hides the promo line.
        doc.visibility = if (item.zPaperWork.isEmpty()) View.GONE else View.VISIBLE
        doc.text = item.zPaperWork
    }
}
