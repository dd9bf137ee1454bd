package com.zalnerel.awinel.inhnu.recommend

/**
 * The partner recommendation of the mine page: [start] begins it and [checkStatus] reports the row
 * to redraw once its state has changed.
 */
class ItemRecommender private constructor() {

    private var started = false

    fun start() {
        started = true
    }

    /** Calls [onChanged] with the partner row's position when a started recommendation has to be redrawn. */
    fun checkStatus(onChanged: (Int) -> Unit) {
        if (!started) return
        started = false
        onChanged(PARTNER_ROW)
    }

    companion object {
        /** Position of the partner row in the mine page's list. */
        private const val PARTNER_ROW = 1
        private val instance = ItemRecommender()

        @JvmStatic
        fun getInstance(): ItemRecommender = instance
    }
}
