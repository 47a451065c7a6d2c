/*
 * Registers, under title bar key 8, a factory that builds a MorningPostTitleBar for any page view
 * model.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import android.content.Context
import com.tencent.news.page.framework.PageTitleBarFactory
import com.tencent.news.page.framework.PageView
import com.tencent.news.page.framework.RegPageTitleBar
import com.tencent.news.page.framework.presentation.GlobalPageViewModel

@RegPageTitleBar(8)
class MorningPostTitleBarPageProvider : PageTitleBarFactory {

    /**
     * The model argument is ignored; only the context is used to build the view.
     */
    override fun <T : GlobalPageViewModel> createViewForViewModel(context: Context, model: T): PageView =
        MorningPostTitleBar(context)
}
