/*
 * Shows a large image loaded from a URL with a mask view over its top edge, both taken from an
 * inflated layout. setImageUrl colours the mask with a two-stop gradient that starts at the given
 * colour, then starts the image load with that same colour as the placeholder. The gradient is
 * rebuilt through the skin helper's providers each time the colour is set.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.tencent.news.extension.inflateView
import com.tencent.news.hot.HotIntegerIds
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil

class NewsList24HourTopBigImage : RelativeLayout {
    private var topBigImage: AsyncImageView? = null

    val topMaskView: View

    /**
     * Returns null when the resource is not a GradientDrawable, in which case the mask gets no
     * drawable.
     */
    private fun getTopMaskDrawable(topMaskColor: Int): Drawable? {
        val mutate = ContextCompat.getDrawable(context, HotIntegerIds.intId4) as? GradientDrawable
        // Mutating first stops the colour change from leaking into other drawables loaded from the
        // same resource, which share state until one is mutated.
        mutate?.mutate()
        val colors = intArrayOf(topMaskColor, AppUtil.getColor2(AttrRes2.attrGroup4Sub16))
        mutate?.colors = colors
        return mutate
    }

    private fun setTopMask(topMaskColor: Int) {
        // The day and night providers build the same gradient from topMaskColor.
        SkinHelper.setViewDrawable(topMaskView, object : SkinHelper.DrawableProvider {
            override fun getDayDrawable(): Drawable? {
                return getTopMaskDrawable(topMaskColor)
            }

            override fun getNightDrawable(): Drawable? {
                return getTopMaskDrawable(topMaskColor)
            }

        })
    }

    /**
     * The colour is used twice, so until the image arrives the area shows one solid colour that
     * runs into the mask's first stop.
     */
    fun setImageUrl(imageUrl: String, color: Int) {
        setTopMask(color)
        val drawable = ColorDrawable(color)
        val params = AsyncImageView.LoadParams.LoadParamsBuilder()
            .setDefaultDrawable(drawable)
            .build()
        SkinHelper.loadImageWithOptions(topBigImage, imageUrl, imageUrl, params)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaching to this view lets the lookups below find the children at once; every
        // constructor delegates here, so the non-null topMaskView is always assigned.
        inflateView(HotLayoutIds.layoutId49, context, this, true)
        // The cast throws if the found view is not an AsyncImageView.
        topBigImage = findViewById(HotViewIds.viewId35) as AsyncImageView
        topMaskView = findViewById(ResIds.topMask)
    }
}
