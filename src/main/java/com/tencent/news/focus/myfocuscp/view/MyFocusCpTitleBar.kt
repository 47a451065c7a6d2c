/*
 * Shows the focus page's top title bar with a back button that leaves the activity. It fills the
 * PageView role, mostly through the interface defaults. On construction it inflates its layout
 * into itself and fixes its height to the title-bar dimension. It then wires the back button and
 * applies the immersive padding helper once, so the bar can sit beneath the status bar.
 */
package com.tencent.news.focus.myfocuscp.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.base.QuitUtils
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.page.framework.PageView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.immersive.ImmersiveHelper

/**
 * CP聚合页顶部标题栏.
 *
 */
class MyFocusCpTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PageView {
    /**
     * Resolved lazily when initListeners first runs, which comes after inflation in init.
     */
    private val backBtn by lazy { findViewById<View>(ResIds.backBtnId) }

    init {
        inflateView(FocusLayoutIds.focusLayoutEventId, context, this, true)
        // Full width, with the title-bar dimension as its height. Any params a parent set earlier
        // are replaced here.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimenPixels(ResourceIds.titleBarHeight))
        initListeners()
        ImmersiveHelper.applyPaddingOnce(this, context, 3)
    }

    private fun initListeners() {
        backBtn.setOnClickListener {
            // Quits the activity hosting this view's context rather than just hiding the bar.
            QuitUtils.quitActivity2(context)
        }
    }

    override val view: View get() = this
    override fun onHide() = super.onHide()
    override fun onInitView(view: View)  = super.onInitView(view)
    override fun onPageCreateView() = super.onPageCreateView()
    override fun onPageDestroyView() = super.onPageDestroyView()
    override fun onParsePageIntent(intent: Intent) = super.onParsePageIntent(intent)
    /**
     * Scroll progress is ignored, so the title bar does not change as the page scrolls.
     */
    override fun onScrollPercentChange(position: Int, percent: Float) = Unit
    override fun onShow() = super.onShow()
}
