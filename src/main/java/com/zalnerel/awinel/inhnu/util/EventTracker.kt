package com.zalnerel.awinel.inhnu.util

import android.content.Context
import android.util.Log
import com.zalnerel.awinel.inhnu.App

/** Counts the use of each function in the "EventTracker" preferences. */
object EventTracker {

    @JvmStatic
    fun trackEvent(event: String) {
        val prefs = App.getInstance().getSharedPreferences("EventTracker", Context.MODE_PRIVATE)
        val count = prefs.getInt(event, 0) + 1
        prefs.edit().putInt(event, count).apply()
        Log.i("EventTracker", "$event #$count")
    }
}
