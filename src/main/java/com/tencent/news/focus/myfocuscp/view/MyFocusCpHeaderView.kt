/*
 * Hosts the channel bar at the top of the focus page and fills the PageContainer role. Most of its
 * members simply defer to the interface defaults. On construction it inflates its layout into
 * itself, gives the bar a MyFocusCpChannelBarConfig, and then pushes the bar down by the title-bar
 * height plus the status-bar height. Scroll callbacks only record the collapse percent, which
 * getCollapsePercent later returns. Expand views, adaptView and resetView are ignored, and
 * getHeaderBg returns null, so this header never expands and never shows a background image.
 */
package com.tencent.news.focus.myfocuscp.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.page.framework.HeaderStatus
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.page.framework.PageView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.immersive.ImmersiveHelper

/**
 * CP聚合页顶部 HeaderView.
 *
 */
class MyFocusCpHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PageContainer {
    /**
     * Looked up lazily on first access, which happens in init only after inflation, so the inflate
     * call must stay first or findViewById finds nothing.
     */
    private val channelBar by lazy { findViewById<MyFocusCpChannelBar>(ResIds.channelBarId) }
    /**
     * Starts at 0 and changes only through onScrollPercentChange.
     */
    private var collapsePercent = 0F

    init {
        // Attaches the inflated layout directly to this FrameLayout, so the channel bar becomes a
        // descendant of this view.
        inflateFromGroup(FocusLayoutIds.focusLayoutSearchId, this, true)
        channelBar.setChannelBarConfig(MyFocusCpChannelBarConfig(context))
        adaptHeight()
    }

    // Places the channel bar below the title bar and the status bar.
    private fun adaptHeight() {
        context?.run {
            // The margin is set only when the bar sits in a RelativeLayout. With any other parent
            // the bar keeps its inflated position.
            val params = channelBar.layoutParams as? RelativeLayout.LayoutParams
            if (params != null) {
                // For example, a 48 px title bar and a 24 px status bar give a top margin of 72
                // px.
                params.topMargin = resources.getDimensionPixelSize(ResourceIds.titleBarHeight) + ImmersiveHelper.statusBarHeight
                // The params are assigned back so that the view requests a new layout.
                channelBar.layoutParams = params
            }
        }
    }

    /**
     * Added views are dropped, so callers cannot attach expandable content here.
     */
    override fun addExpandView(view: View, params: ViewGroup.LayoutParams) = Unit
    override fun addExpandViewAndClearOthers(view: View, params: ViewGroup.LayoutParams) = Unit
    override fun addPercentListener(listener: (Int, Float) -> Unit) = super.addPercentListener(listener)
    override fun adaptView() = Unit
    override fun applyPageSkin(res: PageSkinRes) = super.applyPageSkin(res)
    override fun forbidBottomDivider(forbid: Boolean) = super.forbidBottomDivider(forbid)
    override fun getCollapsePercent(): Float = collapsePercent
    override val hangingHeight: Int get() = super.hangingHeight
    override val hangingView: View? get() = super.hangingView
    override fun getHeaderBg(): AsyncImageView? = null
    override val headerOffset: Int get() = super.headerOffset
    override val view: View get() = this
    override val viewFrom: String? get() = super.viewFrom
    override fun hangWithoutTopNavBar(): Boolean = super.hangWithoutTopNavBar()
    override fun hasNoStatus(): Boolean  = super.hasNoStatus()
    override fun setHeaderStatus(status: HeaderStatus) = super.setHeaderStatus(status)
    override fun onExpandCatalogue() = super.onExpandCatalogue()
    override fun onHide() = super.onHide()
    override fun onInitView(view: View) = super.onInitView(view)
    override fun onPageCreateView() = super.onPageCreateView()
    override fun onPageDestroyView() = super.onPageDestroyView()
    override fun onParsePageIntent(intent: Intent) = super.onParsePageIntent(intent)
    /**
     * Only stores the value; the position argument is ignored and nothing is redrawn.
     */
    override fun onScrollPercentChange(position: Int, collapsePercent: Float) {
        this.collapsePercent = collapsePercent
    }

    override fun onScrollToSection(section: String) = super.onScrollToSection(section)
    override fun onScrollToSubTab() = super.onScrollToSubTab()
    override fun onShow() = super.onShow()
    override fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean = super.pageOnKeyDown(keyCode, event)
    override fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean = super.pageOnKeyUp(keyCode, event)
    override fun resetView(position: Int) = Unit
    override fun setStatusBar(view: View)  = super.setStatusBar(view)
    override fun setTitleBar(titleBar: PageView)  = super.setTitleBar(titleBar)
}
