/*
 * Toggles edit mode for LinkVideoHistoryActivity. An accepted click flips the binding's viewEdit
 * between VISIBLE and GONE, then sets the button label and the adapter's selection mode to match.
 * Clicks are debounced like DebouncedClickListener, using the ClickTimeUtil stamp for targetView.
 * It reads the activity's internal mBinding and mAdapter, so both must be initialised first.
 */
package com.zalnerel.awinel.inhnu.activity

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil

/**
 * Toggles the edit panel and the adapter's selection mode on click, ignoring
 * repeated clicks within [intervalMillis] unless the view is [Checkable].
 */
class DebouncedEditClickListener internal constructor(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: LinkVideoHistoryActivity,
    private val button:Button
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeStamp = System.currentTimeMillis()
        val stampInView = ClickTimeUtil.getLastClickTime(targetView)

        if (currentTimeStamp - stampInView > intervalMillis || targetView is Checkable) {
            ClickTimeUtil.setLastClickTime(targetView, currentTimeStamp)
            activity.mBinding.viewEdit.visibility = if (activity.mBinding.viewEdit.visibility==View.VISIBLE) View.GONE else View.VISIBLE
            // This branches on the visibility just written, so the label and selection mode follow
            // the panel's new state.
            if (activity.mBinding.viewEdit.visibility==View.VISIBLE){
                button.text = "取消编辑"
                activity.mAdapter.setSelectionMode(true)
            }
            else{
                button.text = "编辑"
                activity.mAdapter.setSelectionMode(false)
            }
        }
    }
}
