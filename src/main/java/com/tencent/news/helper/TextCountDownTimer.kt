/*
 * Counts down while writing the remaining whole seconds into an optional TextView, forwarding each
 * tick's raw milliseconds and the finish to optional callbacks.
 */
package com.tencent.news.helper

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView

class TextCountDownTimer(millisInFuture: Long = 5000,
                         private var textView: TextView? = null,
                         private val tickCallback: ((Long) -> Unit)? = null,
                         private val finishCallback: (() -> Unit)? = null,
                         private var intervalMillis: Long = 1000) :
        CountDownTimer(millisInFuture, intervalMillis) {

    companion object {}

    override fun onFinish() {
        finishCallback?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4990 ms left reads 4; the interval is also the divisor,
        // so non-1000 intervals change the unit.
        val currentTime = millisUntilFinished / this.intervalMillis
        textView?.setText("${currentTime}s 后自动播放下一条")
        tickCallback?.invoke(millisUntilFinished)
    }
}
