/*
 * Registers a page data fetcher under key 99 through RegPageDataFetcher. Each presenter it creates
 * is an OnlyListDataFetcher bound to the page model, with StructPageDataLoader as its loader
 * class.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(99)
class StructPageFetcherFactory : PageDataFetcher {

    override fun createPresenter(pageModel: IPageModel): PagePresenter {
        return StructListDataFetcher(pageModel)
    }

    class StructListDataFetcher(pageModel: IPageModel) : OnlyListDataFetcher(pageModel, StructPageDataLoader::class.java)
}
