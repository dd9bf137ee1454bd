/*
 * Counts down from the time given to setDownTime, redrawing HH:mm:ss on each one-second tick and
 * showing zero before calling the listener at the end. startDownTimer cancels any running timer
 * before starting a new one, and detaching from the window cancels it.
 */
package com.zalnerel.awinel.inhnu.view.countdowntime

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows the time left as HH:mm:ss, counting down each second, and tells its listener at the end. */
class CountDownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var downTimeMills = 0L
    private var listener: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    fun setDownTime(millis: Long) {
        downTimeMills = millis
        showTime(millis)
    }

    fun setDownTimerListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun startDownTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(downTimeMills, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared so a later cancel has nothing left to stop.
                timer = null
                showTime(0)
                listener?.invoke()
            }
        }.start()
    }

    fun cancelDownTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        cancelDownTimer()
        super.onDetachedFromWindow()
    }

    private fun showTime(millis: Long) {
        // Rounds up to whole seconds, so 1500 ms shows 00:00:02, and 3,661,000 ms gives 3661 s,
        // shown as 01:01:01.
        val seconds = (millis + 999) / 1000
        text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
