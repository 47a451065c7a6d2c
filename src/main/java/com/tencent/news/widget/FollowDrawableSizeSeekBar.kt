/*
 * A SeekBar that, once enabled through its setter, takes its measured height from the progress
 * drawable's intrinsic height rather than from its usual measurement.
 */
package com.tencent.news.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

@SuppressLint("AppCompatCustomView")
open class FollowDrawableSizeSeekBar : SeekBar {

    /**
     * Off by default; the setter does not request layout, so a change shows on the next measure
     * pass.
     */
    private var isFollowDrawableSize = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isFollowDrawableSize) {
            return
        }
        // A negative intrinsic height means the drawable has none, so the normal height stays.
        // Otherwise resolveSizeAndState still honours an EXACTLY spec and caps to an AT_MOST
        // limit, while the width is kept.
        progressDrawable.intrinsicHeight.takeIf { it >= 0 }?.let {
            setMeasuredDimension(measuredWidth, resolveSizeAndState(it, heightMeasureSpec, 0))
        }
    }

    fun setIsFollowDrawableSize(isFollowDrawableSize: Boolean) {
        this.isFollowDrawableSize = isFollowDrawableSize
    }

}
