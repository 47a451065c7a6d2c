/*
 * A video cover view that can size its height from its width by a ratio. It sets fixed scale types
 * and a skin background on the cover image. CareRelateVideoCoverFactory creates it, and setData
 * resets it to fill its parent with no ratio.
 */
package com.tencent.news.kkvideo.shortvideov2.playlogic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.fresco.drawee.drawable.ScalingUtils
import com.tencent.news.module.comment.viewpool.ViewType
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.view.coverview.CoverView
import com.tencent.news.video.view.coverview.ImageScaleHelper

class CareRelateVideoCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CoverView(
    context,
    attrs
) {

    /**
     * Height-to-width factor. A negative value turns off the forced aspect, and measuring then
     * follows the parent's specs.
     */
    private var ratio: Float = -1f

    private var scaleTask: ImageScaleHelper? = null

    override fun getViewType(): ViewType {
        return ViewType.VIDEO_COVER_CARE_RELATE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Example: a width of 1080 px with ratio 0.5 measures exactly 1080 × 540.
            val width = FrameLayout.getDefaultSize(0, widthMeasureSpec);
            val height = (width * ratio).toInt()
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Lets a scale helper refit the image to the new size. Nothing happens while scaleTask is
        // null.
        scaleTask?.updateScaleType(w, h)
    }

    override fun setCoverImage(url: String?) {
        mCoverImage?.apply {
            // Drops any scale helper, so later size changes do not rescale the image.
            scaleTask = null
            setActualScaleType(ScalingUtils.ScaleType.FIT_X)
            setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            mCoverImage?.let { SkinHelper.setViewBackgroundRes(it, AttrRes2.attrGroup4Sub16) }
        }
    }

    fun setData() {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            ratio = -1f
            topMargin = 0
            // Assigning the params again makes the view request a new layout with the reset
            // values.
            layoutParams = this
        }
    }
}
