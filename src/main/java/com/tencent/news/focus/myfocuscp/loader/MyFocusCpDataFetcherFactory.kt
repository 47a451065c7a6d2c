/*
 * Registers under id 10, the second number MyFocusCpPageDataHolder passes to DetailPageDataHolder,
 * a factory that gives each page model its own MyFocusCpDataFetcher.
 */
package com.tencent.news.focus.myfocuscp.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(10)
class MyFocusCpDataFetcherFactory : PageDataFetcher {
    override fun createPresenter(model: IPageModel): PagePresenter {
        return MyFocusCpDataFetcher(model)
    }
}
