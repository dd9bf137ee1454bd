package com.zalnerel.awinel.inhnu.util

object ClickUtils {

    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    /** True when this click comes within 500 ms of the last one that passed. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
