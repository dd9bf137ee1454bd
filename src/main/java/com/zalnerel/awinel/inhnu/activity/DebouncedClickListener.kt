/*
 * Finishes the given activity on click, accepting a click only if more than intervalMillis has
 * passed since the stamp ClickTimeUtil holds for targetView, or if targetView is Checkable; an
 * accepted click stores its time as the new stamp.
 */
package com.zalnerel.awinel.inhnu.activity

import android.view.View
import android.widget.Checkable
import com.zalnerel.awinel.inhnu.util.ClickTimeUtil

/**
 * Closes the activity on click, ignoring repeated clicks within [intervalMillis]
 * unless the view is [Checkable].
 */
class DebouncedClickListener internal constructor(
        private val targetView: View,
        private val intervalMillis: Long,
        private val activity: LinkVideoHistoryActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeStamp = System.currentTimeMillis()
        val stampInView = ClickTimeUtil.getLastClickTime(targetView)

        // With intervalMillis 200 and a stamp of 1000, a click at 1200 is dropped (200 is not over
        // 200) and one at 1201 passes.
        if (currentTimeStamp - stampInView > intervalMillis || targetView is Checkable) {
            ClickTimeUtil.setLastClickTime(targetView, currentTimeStamp)
            activity.finish()
        }
    }
}
