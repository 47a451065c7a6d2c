/*
 * Header view for a channel page that inflates its layout into itself, sets up the channel bar
 * with the default bar config, and applies a skinned background plus top padding. The page
 * framework reaches it through the container and data-listener interfaces. Its only state is the
 * collapse percent: scroll callbacks store the latest value and the getter hands it back.
 */
package com.tencent.news.chupin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.biz.chupin.ChupinLayouts
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * 出品频道精选头部
 */
class ChupinChannelChoiceHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), PageContainer, PageDataListener, PageInjectable{
    /**
     * Holds the percent from the latest onScrollPercentChange; stays 0 until the first scroll
     * callback arrives.
     */
    private var collapsePercent = 0f
    private var channelBar: ChannelBar? = null

    init {
        // Passing this view as the root attaches the inflated children directly to this
        // FrameLayout, so the returned view is this container itself.
        val view = LayoutInflater.from(context).inflate(ChupinLayouts.channelChoiceHeader, this)
        channelBar = view.findViewById(ResIds.channelBar)
        channelBar?.setChannelBarConfig(DefaultChannelBarConfig())
        SkinHelper.setViewBackgroundRes(this, ResDrawables.headerBackground)
        // The top padding is the status bar height plus the header padding dimension, so the
        // header's content starts below the status bar.
        ViewUtils.setPaddingTop(this,ImmersiveHelper.statusBarHeight + resources.getDimensionPixelSize(ResourceIds.headerPaddingTop))
    }

    override val view: View get() = this

    override fun adaptView() {
    }

    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) {
    }

    override fun getHeaderBg(): AsyncImageView? {
        return null
    }

    override fun resetView(params: Int) {
    }

    override fun getCollapsePercent(): Float {
        return collapsePercent
    }

    /**
     * Only the percent is stored; the pixel offset is dropped.
     */
    override fun onScrollPercentChange(offset: Int, percent: Float) {
        collapsePercent = percent
    }
}
