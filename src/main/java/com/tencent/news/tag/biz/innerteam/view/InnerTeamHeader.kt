/*
 * Provides the header container for the inner team page: it inflates its layout into itself, then
 * gives the channel bar inside it an InnerTeamChannelBarConfig. The page framework reports scroll
 * progress through onScrollPercentChange, and getCollapsePercent hands the last value back. Other
 * container hooks do nothing or return null.
 */
package com.tencent.news.tag.biz.innerteam.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.page.framework.PageInjectable
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagResourceIds

/**
 * 整个头部容器
 */
class InnerTeamHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), PageContainer, PageDataListener, PageInjectable {

    private var collapsePercent: Float = 0f

    /**
     * Lazy, so the lookup happens on first access, which in init comes after the layout has been
     * inflated into this view.
     */
    private val channelBar: ChannelBar by lazy {
        findViewById<ChannelBar>(ResIds.channelBarId)
    }

    init {
        // Attaching to this view must come before the next line, or the lazy lookup would find no
        // channel bar.
        inflateFromGroup(TagResourceIds.innerTeamHeaderLayout, this, true)
        channelBar.setChannelBarConfig(InnerTeamChannelBarConfig())
    }

    /**
     * Only the percent is kept and offset is dropped; before any call, getCollapsePercent returns
     * 0.
     */
    override fun onScrollPercentChange(offset: Int, collapsePercent: Float) {
        this.collapsePercent = collapsePercent
    }

    override fun adaptView() {
    }

    override fun addExpandView(view: View, layoutParams: ViewGroup.LayoutParams) {
    }

    /**
     * Returns null, so this header supplies no background image.
     */
    override fun getHeaderBg(): AsyncImageView? = null

    override val view: View
        get() = this

    override fun getCollapsePercent(): Float = collapsePercent

    override fun resetView(mode: Int) {
    }

}
