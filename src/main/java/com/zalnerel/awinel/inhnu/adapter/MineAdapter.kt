package com.zalnerel.awinel.inhnu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerel.awinel.inhnu.R

/**
 * The rows of the "mine" page; each row is one drawable.
 */
class MineAdapter(items: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_mine, items) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.imageView, item)
    }
}
