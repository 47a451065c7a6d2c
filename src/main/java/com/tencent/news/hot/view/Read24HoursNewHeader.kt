/*
 * Header for a hot-list page that shows a background image, a gradient mask and a channel bar, and
 * acts as the page's container and data listener. When main-list data carrying 24-hour hotspot
 * info arrives, it styles the channel bar, loads the day and night background images, and puts a
 * day/night gradient on the mask with the mask's alpha set to zero. Scroll callbacks then store
 * the collapse percent and use it as the mask's alpha, so the gradient fades in as the header
 * collapses.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.model.createGradientDrawable
import com.tencent.news.hot.model.createNightGradientDrawable
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper

class Read24HoursNewHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), PageContainer, PageDataListener {

    /**
     * Wraps two fixed gradients as a SkinHelper drawable provider, so the mask can be given one
     * drawable for day mode and another for night mode.
     */
    class DrawablePairSkin(
        private val dayDrawable: GradientDrawable,
        private val nightDrawable: GradientDrawable
    ) : SkinHelper.DrawableProvider {
        override fun getDayDrawable(): Drawable {
            return dayDrawable
        }

        override fun getNightDrawable(): Drawable {
            return nightDrawable
        }
    }

    // Declared before init, which reads it.
    private val channelBarConfig: HotChannelBarConfig by lazy {
        HotChannelBarConfig(context)
    }

    private var bgImageView: AsyncImageView? = null
    private var maskView: View? = null
    private var channelBar: ChannelBar? = null

    /**
     * Inflates the layout into this view before looking up its children; passing the config to the
     * channel bar is what first creates the lazy config.
     */
    init {
        inflateFromGroup(HotLayoutIds.read24HoursNewHeader, this, true)
        bgImageView = findViewById(ResIds.bgImageViewId)
        maskView = findViewById(ResIds.maskViewId)
        channelBar = findViewById(ResIds.channelBarId)
        channelBar?.setChannelBarConfig(channelBarConfig)
    }

    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun adaptView() {
    }

    /**
     * Stays 0 until the first onScrollPercentChange call.
     */
    private var collapsePercent = 0f

    override fun getCollapsePercent(): Float {
        return collapsePercent
    }

    /**
     * Adds the channel bar's visible height to a fixed extra dimension.
     */
    override val hangingHeight: Int
        get() {
        return ViewUtils.getVisibleHeight(channelBar) + getDimenPixels(ResourceIds.hangingHeightExtra)
    }

    override fun getHeaderBg(): AsyncImageView? {
        return null
    }

    override val headerOffset: Int
        get() {
        // The dimension is negated, so a resource of 20 px gives an offset of -20.
        return -getDimenPixels(ResourceIds.headerOffset)
    }

    override val view: View
        get() {
        return this
    }

    override fun onMainListDataUpdate(hasMore: Boolean, pageData: Any?) {
        super.onMainListDataUpdate(hasMore, pageData)

        // Data that is not ItemsByLoadMore, or that has no hotspot info, leaves the header
        // unchanged.
        val hotSpot24HourInfo = (pageData as? ItemsByLoadMore)?.hotSpot24HourInfo ?: return
        channelBarConfig.setStyle(hotSpot24HourInfo.bgColorType)
        SkinHelper.loadImageWithOptions(
            bgImageView,
            hotSpot24HourInfo.tabBgImg,
            hotSpot24HourInfo.tabBgImgNight,
            AsyncImageView.LoadParams.LoadParamsBuilder().setDefaultResId(ResDrawables.tabBgPlaceholder, true).build()
        )
        val dayGradient = createGradientDrawable(hotSpot24HourInfo)
        val nightGradient = createNightGradientDrawable(hotSpot24HourInfo)
        SkinHelper.setViewDrawable(maskView, DrawablePairSkin(dayGradient, nightGradient))
        // Each data update resets the mask to fully transparent, whatever the current collapse
        // percent, until the next scroll callback.
        ViewUtils.setAlphaValue(maskView, 0f)
        if (maskView?.visibility != View.VISIBLE) {
            maskView?.visibility = View.VISIBLE
        }
    }

    override fun onScrollPercentChange(deltaScroll: Int, percent: Float) {
        collapsePercent = percent
        // The percent is used directly as alpha, so a header that is half collapsed shows the mask
        // at 0.5.
        ViewUtils.setAlphaValue(maskView, percent)
    }

    override fun resetView(resetPosition: Int) {
    }
}
