package com.zalnerel.awinel.inhnu.session

import android.view.View
import android.view.ViewGroup
import java.util.Collections
import java.util.WeakHashMap

/** Stand-in for the ad service: it has no ads to give, so banner places stay empty and hidden. */
class AdManager private constructor() {

    private val banners: MutableSet<ViewGroup> = Collections.newSetFromMap(WeakHashMap())

    fun loadBanner(container: ViewGroup) {
        banners.add(container)
        container.removeAllViews()
        container.visibility = View.GONE
    }

    /** Loads the banners again, e.g. after the user signed out. */
    fun reload() {
        banners.toList().forEach { loadBanner(it) }
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
