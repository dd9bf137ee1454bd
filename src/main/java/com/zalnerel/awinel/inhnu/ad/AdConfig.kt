package com.zalnerel.awinel.inhnu.ad

import android.content.Context
import com.zalnerel.awinel.inhnu.App

/** Ad settings kept in preferences. */
object AdConfig {

    private val prefs get() = App.getInstance().getSharedPreferences("AdConfig", Context.MODE_PRIVATE)

    /** Whether the personalized-recommendation switch is offered: only to users who get ads. */
    @JvmStatic
    fun opNoticeState(): Boolean = !AdStatusChecker.isAdDisabled()

    @JvmStatic
    fun isPersonalRecommendOn(): Boolean = prefs.getBoolean("personalRecommend", true)

    @JvmStatic
    fun setPersonalRecommendOn(on: Boolean) {
        prefs.edit().putBoolean("personalRecommend", on).apply()
    }
}
