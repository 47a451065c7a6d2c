/*
 * Share button widget that reports its exposure once and forwards each click to the view model as
 * a ViewAttached intent. On each state it renders the icon through IconTitleBarWidget, then swaps
 * the background by collapse state when showType is 2.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.component.launchIntent
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.skin.SkinHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ShareMoreWidget(
    view: IconFontView,
    hostContext: WidgetHostContext,
    viewModel: ComponentViewModel<WidgetIntent, ShareButtonState, Any>,
    private val showType: Int
) : IconTitleBarWidget<ShareButtonState>(view, hostContext, viewModel) {

    init {
        view.reportExposureOnce("em_more")
        
        view.setOnClickListener {
            // The intent launch sits between the EventCollector's before and after click callbacks
            // for the clicked view.
            EventCollector.getInstance().onViewClickedBefore(it)
            viewModel.launchIntent(WidgetIntent.ViewAttached(it))
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun renderState(state: ShareButtonState) {
        applyState(state)
    }

    fun applyState(state: ShareButtonState) {
        super.bindState(state)
        // Other show types keep whatever background the view was built with.
        if (showType == 2) {
            if (state.collapse) {
                SkinHelper.setViewBackgroundRes(iconView, NewsListLayouts.LAYOUT_47)
            } else {
                SkinHelper.setViewBackgroundRes(iconView, NewsListLayouts.LAYOUT_52)
            }
        }
    }
}
