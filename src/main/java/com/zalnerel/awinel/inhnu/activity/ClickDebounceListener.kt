/*
 * Debounces taps on one view: a tap runs the activity's image-extract handler only when more than
 * the interval has passed since the last accepted tap, or when the view is checkable.
 */
package com.zalnerel.awinel.inhnu.activity

import android.view.View
import android.widget.Checkable
import com.zalnerel.awinel.inhnu.util.getLastClickTime
import com.zalnerel.awinel.inhnu.util.setLastClickTime

// 防止重复点击
class ClickDebounceListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: TxtPictureActivity,
) : View.OnClickListener {

    override fun onClick(view: View) { // 记录点击时间
        val now = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()

        // The time is read from and stored on target. With 200 ms, a tap 150 ms after the last
        // accepted one is dropped, and one 250 ms after it runs.
        if (now - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(now)

            activity.handleExtract("funcExtractImage")
        }
    }
}
