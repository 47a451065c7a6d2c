/*
 * Registers, under fetcher key 8, a factory whose presenters are list-only fetchers bound to
 * Channel724DataLoader as their loader class.
 */
package com.tencent.news.biz.channel724.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(8)
class Channel724DataFetcherFactory : PageDataFetcher {
    override fun createPresenter(page: IPageModel): PagePresenter {
        return Channel724OnlyListDataFetcher(page)
    }

    /**
     * Each createPresenter call builds a new one, and it only fixes the loader class.
     */
    class Channel724OnlyListDataFetcher(model: IPageModel) : OnlyListDataFetcher(
        model = model,
        loaderClass = Channel724DataLoader::class.java
    )
}
