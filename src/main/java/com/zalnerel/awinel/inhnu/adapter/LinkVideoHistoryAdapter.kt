/*
 * Binds link-video history rows with a cover image and file name, and keeps a set of selected row
 * positions for a multi-select mode. Callers switch the mode with setSelectionMode, flip single
 * rows or ranges, and read the live set back through getSelectedPositions. Each change notifies
 * the affected rows so that convert redraws the check icon.
 */
package com.zalnerel.awinel.inhnu.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerel.awinel.inhnu.R
import com.zalnerel.awinel.inhnu.entity.LinkVideoHistoryModel

class LinkVideoHistoryAdapter: BaseQuickAdapter<LinkVideoHistoryModel, BaseViewHolder>(R.layout.item_link_history) {
    // 用来存放选中的item的位置
    private val selectedPositions: HashSet<Int> = HashSet()

    private var selectionMode: Boolean = false

    override fun convert(helper: BaseViewHolder, item: LinkVideoHistoryModel) {
        // item 样式加载
        item.let {
            // The cover is loaded from the local video path, and if Glide cannot load it the
            // default link cover drawable is shown.
            Glide.with(this.context)
                .load(item.videoLocalPath).error(R.drawable.ic_cover_link).into(helper.getView<ImageView>(R.id.iv_cover))

            helper.setText(R.id.tv_video_name, item.fileName)

            // 选择模式下显示选择框及其选中状态
            val selectView = helper.getView<ImageView>(R.id.iv_status)
            // Selection is looked up by the item's current adapter position, so the set holds
            // positions, not items.
            selectView.isSelected = selectedPositions.contains(getItemPosition(item))
            selectView.visibility = if (selectionMode) View.VISIBLE else View.GONE
        }
    }


    fun getSelectedPositions(): HashSet<Int> = selectedPositions

    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        notifyItemChanged(position)
    }

    fun setSelectionMode(isOpen: Boolean) {
        selectionMode = isOpen
        // Setting the same data again rebinds every row, so the check icons appear or hide on all
        // rows at once.
        setList(data)
    }
    fun setRangeSelected(startPosition: Int, endPosition: Int, selected: Boolean) {
        for (i in startPosition..endPosition) {
            if (selected) {
                selectedPositions.add(i)
            } else {
                selectedPositions.remove(i)
            }
        }
        notifyItemRangeChanged(startPosition, endPosition - startPosition + 1)
    }

}
