/*
 * A seek bar whose progress never drops below minProgress and which can ignore touches. Values set
 * from code are clamped in setProgress, and progress is clamped again after each touch the bar
 * handles. Raising minProgress also lifts the current progress up to it. The init block swaps in
 * the car track and thumb drawables.
 */
package com.tencent.news.car.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import com.tencent.news.car.CarDrawableRes

/**
 * 可以自定义最小进度, 并可通过 [touchEnabled] 禁止拖动.
 */
class CarProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * When false, onTouchEvent returns false, so drags never move the thumb.
     */
    var touchEnabled = true

    var minProgress = 0
        set(value) {
            field = value
            // This only raises progress; lowering minProgress leaves the current value unchanged.
            if (progress < value) {
                progress = value
            }
        }

    init {
        progressDrawable = AppCompatResources.getDrawable(context, CarDrawableRes.carProgressDrawable)
        thumb = AppCompatResources.getDrawable(context,CarDrawableRes.carProgressThumb)
        // thumbOffset 0 and splitTrack false keep the track drawn as one unbroken piece beneath
        // the thumb.
        thumbOffset = 0
        splitTrack = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        val handled = super.onTouchEvent(event)
        if (progress < minProgress) {
            progress = minProgress
        }
        return handled
    }


    /**
     * Clamps code calls to at least minProgress (drags are clamped in onTouchEvent). For example,
     * with minProgress 20, setProgress(5) shows 20.
     */
    override fun setProgress(progress: Int) {
        if (progress < minProgress) {
            super.setProgress(minProgress)
        } else {
            super.setProgress(progress)
        }
    }
}
