/*
 * Supplies the checker page's title bar to the page framework, registered through the
 * RegPageTitleBar annotation, by wrapping a CheckerPageTitleBar in a TitleBarPageView.
 */
package com.tencent.news.tag.biz.checker.view

import android.content.Context

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar
import com.tencent.news.page.framework.presentation.GlobalPageViewModel
import com.tencent.news.ui.page.component.TitleBarPageView

@RegPageTitleBar(4)
class CheckerTitleBarFactory : PageTitleBarFactory {
    override fun createView(context: Context, model: IChannelModel): PageView {
        // setPageData runs before wrapping, so the title is already filled when the view is
        // returned.
        return CheckerPageTitleBar(context).apply {
            setPageData(model)
        }.let { TitleBarPageView(it) }
    }

    /**
     * Adds nothing of its own; view-model based creation takes the PageTitleBarFactory default.
     */
    override fun <T : GlobalPageViewModel> createViewForViewModel(context: Context, viewModel: T): PageView? {
        return super.createViewForViewModel(context, viewModel)
    }
}
