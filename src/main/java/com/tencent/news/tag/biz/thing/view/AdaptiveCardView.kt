/*
 * Holds a rounded frame layout's measured size between minimum and maximum bounds in pixels. The
 * constructor reads the four bounds from style attributes, and each setter stores a bound and then
 * asks for a new layout. onMeasure first caps the incoming specs at the maximums and measures
 * once. If the measured size is still below a minimum and the spec is not EXACTLY, it builds an
 * EXACTLY spec at that minimum and measures a second time.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.tag.module.TagStyleResourceIds
import com.tencent.news.widget.nb.view.RoundedFrameLayout

/**
 * 描述：具有自适应大小功能的卡片式容器
 */
open class AdaptiveCardView : RoundedFrameLayout {
    /**
     * A bound is applied only while it is above 0, so the default of 0 turns that bound off.
     */
    private var minWidth = 0
    private var maxWidth = 0
    private var minHeight = 0
    private var maxHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The attributes are read as dimensions and cut to Int by toInt(). Each setter calls
        // requestLayout during construction, and the TypedArray must be recycled afterwards.
        val typedArray = context.obtainStyledAttributes(attrs, TagStyleResourceIds.styleResIds)
        setMinWidth(typedArray.getDimension(TagStyleResourceIds.ADAPTIVE_CARD_MIN_WIDTH, 0f).toInt())
        setMaxWidth(typedArray.getDimension(TagStyleResourceIds.ADAPTIVE_CARD_MAX_WIDTH, 0f).toInt())
        setMinHeight(typedArray.getDimension(TagStyleResourceIds.ADAPTIVE_CARD_MIN_HEIGHT, 0f).toInt())
        setMaxHeight(typedArray.getDimension(TagStyleResourceIds.ADAPTIVE_CARD_MAX_HEIGHT, 0f).toInt())
        typedArray.recycle()
    }

    /**
     * Caps the spec only when its size is above the maximum. An AT_MOST spec keeps its mode, so
     * AT_MOST 800 with a maximum of 500 becomes AT_MOST 500. Any other mode becomes EXACTLY, so
     * EXACTLY 800 becomes EXACTLY 500.
     */
    private fun getMaxMeasureSpec(
        measureSpec: Int,
        maxMeasure: Int
    ): Int {
        var measureSpec1 = measureSpec
        if (maxMeasure > 0 && View.MeasureSpec.getSize(measureSpec1) > maxMeasure) {
            if (View.MeasureSpec.getMode(measureSpec1) == View.MeasureSpec.AT_MOST) {
                measureSpec1 = View.MeasureSpec.makeMeasureSpec(maxMeasure, View.MeasureSpec.AT_MOST)
            } else {
                measureSpec1 = View.MeasureSpec.makeMeasureSpec(maxMeasure, View.MeasureSpec.EXACTLY)
            }
        }
        return measureSpec1
    }

    /**
     * Reads measuredWidth, so it is only meaningful after the first super.onMeasure. For example,
     * with minWidth 300, an AT_MOST spec and a measured width of 200, it returns EXACTLY 300 even
     * if the AT_MOST size was smaller.
     */
    private fun getMinWidthMeasureSpec(zWidthMeasureSpec: Int): Int {
        var widthMeasureSpec = zWidthMeasureSpec
        if (minWidth > 0) {
            if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
                if (this.measuredWidth < minWidth) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY)
                }
            }
        }
        return widthMeasureSpec
    }

    /**
     * Height twin of getMinWidthMeasureSpec; it likewise depends on measuredHeight from the first
     * measure pass.
     */
    private fun getMinHeightMeasureSpec(zHeightMeasureSpec: Int): Int {
        var heightMeasureSpec = zHeightMeasureSpec
        if (minHeight > 0) {
            if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
                if (this.measuredHeight < minHeight) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY)
                }
            }
        }
        return heightMeasureSpec
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
        requestLayoutAndInvalidate()
    }

    fun getMinWidth(): Int {
        return minWidth
    }

    fun setMinWidth(minWidth: Int) {
        this.minWidth = minWidth
        requestLayoutAndInvalidate()
    }

    fun getMinHeight(): Int {
        return minHeight
    }

    fun setMinHeight(minHeight: Int) {
        this.minHeight = minHeight
        requestLayoutAndInvalidate()
    }

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayoutAndInvalidate()
    }

    /**
     * requestLayout runs onMeasure again so a changed bound takes effect, and invalidate redraws
     * the view at its new size.
     */
    private fun requestLayoutAndInvalidate() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        widthMeasureSpec = getMaxMeasureSpec(widthMeasureSpec, maxWidth)
        heightMeasureSpec = getMaxMeasureSpec(heightMeasureSpec, maxHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The minimum checks use the spec already capped at the maximum, so a minimum above the
        // maximum wins. With max 500 and min 600, AT_MOST 500 measures at most 500 and is replaced
        // by EXACTLY 600.
        val widthMeasureSpecMin = getMinWidthMeasureSpec(widthMeasureSpec)
        val heightMeasureSpecMin = getMinHeightMeasureSpec(heightMeasureSpec)
        // The second measure runs only when a minimum changed a spec, so most layouts are measured
        // once.
        if (widthMeasureSpec != widthMeasureSpecMin || heightMeasureSpec != heightMeasureSpecMin) {
            super.onMeasure(widthMeasureSpecMin, heightMeasureSpecMin)
        }
    }
}
