/*
 * Registered under @RegPageDataFetcher(15), this returns a new ThingtraceDataFetcher for each page
 * model; that fetcher is an OnlyListDataFetcher bound to the ThingtraceDataLoader class and adds
 * nothing else.
 */
package com.tencent.news.thingtrace.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(15)
class ThingtraceDataFetcherFactory : PageDataFetcher {
    override fun createPresenter(pageModel: IPageModel): PagePresenter {
        return ThingtraceDataFetcher(pageModel)
    }

    class ThingtraceDataFetcher(private val pageModel: IPageModel) :
        OnlyListDataFetcher(pageModel, ThingtraceDataLoader::class.java) {}
}
