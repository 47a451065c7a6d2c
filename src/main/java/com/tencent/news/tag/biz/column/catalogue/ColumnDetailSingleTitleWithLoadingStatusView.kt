/*
 * Subclass of the loading-status title view that swaps in a column-detail layout and restyles the
 * title on each refreshBg call. The night flag picks one of two title text colors. The same flag
 * also shows or removes an indicator view. The indicator is found and given its rounded background
 * only once, the first time refreshBg reads it.
 */
package com.tencent.news.tag.biz.column.catalogue

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.hottopic.SingleTitleWithLoadingStatusView
import com.tencent.news.utils.view.ViewUtils

class ColumnDetailSingleTitleWithLoadingStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SingleTitleWithLoadingStatusView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int = TagLayouts.columnDetailSingleTitleView

    /**
     * Lazy, so the lookup and background assignment run once, at the first refreshBg call.
     */
    private val indicator: View by lazy {
        findViewById<View>(TagViewIds.indicator).apply {
            background = indicatorBackground
        }
    }

    /**
     * Each read of this getter builds a new drawable, but the lazy indicator reads it only once.
     */
    private val indicatorBackground: Drawable
        get() = SkinGradientDrawable.DrawableBuilder().cornerRadius(indicatorCornerRadius).fillColorRes(indicatorBgDefaultColor).build()

    private val indicatorBgDefaultColor: Int
        get() = ResColors.indicatorBg

    private val indicatorCornerRadius: Int
        get() = ResourceIds.indicatorCornerRadius

    override fun refreshBg(night: Boolean, skinColor: SkinColor?) {
        if (night) {
            SkinUtil.setTextColorRes(getTitle(), ResColors.titleTextOn)
        } else {
            SkinUtil.setTextColorRes(getTitle(), ResColors.titleTextOff)
        }
        // A false flag uses gone rather than invisible, so the hidden indicator takes no layout
        // space.
        ViewUtils.setVisibleOrGone(indicator, night)
    }
}
