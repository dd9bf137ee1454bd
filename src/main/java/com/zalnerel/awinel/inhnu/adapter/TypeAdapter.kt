/*
 * Binds plain strings into a bottom selection dialog list and highlights the row whose position
 * equals checkPosition, which starts at the first item.
 */
package com.zalnerel.awinel.inhnu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerel.awinel.inhnu.R

class TypeAdapter(
) : BaseCheckPositionAdapter<String, BaseViewHolder>(R.layout.item_dialog_bottom_select) {

    init {
        checkPosition = 0
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val typeText = helper.getView<TextView>(R.id.tv_select_type)
        typeText.run {
            text = item
            isSelected = getItemPosition(item) == checkPosition

        }

    }

}
