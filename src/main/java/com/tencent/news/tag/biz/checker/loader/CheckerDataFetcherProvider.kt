/*
 * Registers, under id 4, a page data fetcher whose presenter is an OnlyListDataFetcher backed by
 * CheckerDataLoader, so pages using this fetcher load only a list through that loader.
 */
package com.tencent.news.tag.biz.checker.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(4)
class CheckerDataFetcherProvider : PageDataFetcher{
    override fun createPresenter(model: IPageModel): PagePresenter {
        return CheckerDataFetcher(model)
    }

    class CheckerDataFetcher(model: IPageModel) : OnlyListDataFetcher(model, CheckerDataLoader::class.java)
}
