/*
 * Adds a 3 dp horizontal ProgressBar as a child at the top of the WebView and installs a
 * WebChromeClient that mirrors page-load progress into it, hiding the bar once progress reaches
 * 100 and showing it for any lower value.
 */
package com.zalnerel.awinel.inhnu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.ProgressBar

/**
 * A WebView with a thin progress bar along its top edge while a page loads.
 */
class ProgressWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private val progressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
            val height = (3 * resources.displayMetrics.density).toInt()
            @Suppress("DEPRECATION")
            addView(it, AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0))
        }

    /**
     * Setting another webChromeClient on this view replaces this one and stops the bar from
     * updating.
     */
    init {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }
    }
}
