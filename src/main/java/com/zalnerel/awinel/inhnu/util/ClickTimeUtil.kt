package com.zalnerel.awinel.inhnu.util

import android.view.View
import java.util.WeakHashMap

/** The time of each view's last accepted click, for dropping repeated clicks. */
object ClickTimeUtil {

    private val lastClickTimes = WeakHashMap<View, Long>()

    @JvmStatic
    fun getLastClickTime(view: View): Long = lastClickTimes[view] ?: 0L

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        lastClickTimes[view] = time
    }
}

fun View.getLastClickTime(): Long = ClickTimeUtil.getLastClickTime(this)

fun View.setLastClickTime(time: Long) = ClickTimeUtil.setLastClickTime(this, time)
