/*
 * Accumulates text in one SpannableStringBuilder and styles the most recently appended piece:
 * append records where that piece starts, and each setter spans from there to the current end, so
 * a setter must follow the append it styles.
 */
package com.zalnerel.awinel.inhnu.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

/** Builds styled text piece by piece; the setters style the piece appended last. */
class SpanUtils {

    private val builder = SpannableStringBuilder()
    private var pieceStart = 0

    fun append(text: CharSequence): SpanUtils {
        pieceStart = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils = setSpan(ForegroundColorSpan(color))

    fun setClickSpan(span: ClickableSpan): SpanUtils = setSpan(span)

    private fun setSpan(span: Any): SpanUtils {
        // Exclusive ends keep text appended later outside this span.
        builder.setSpan(span, pieceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = builder
}
