package com.zalnerel.awinel.inhnu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter with one checked row; setting [checkPosition] redraws the rows.
 */
abstract class BaseCheckPositionAdapter<T, VH : BaseViewHolder>(layoutResId: Int) :
    BaseQuickAdapter<T, VH>(layoutResId) {

    var checkPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Checks the row at [position]; returns false when it was already checked. */
    fun updateCheckedPosition(position: Int): Boolean {
        if (position == checkPosition) return false
        checkPosition = position
        return true
    }
}
