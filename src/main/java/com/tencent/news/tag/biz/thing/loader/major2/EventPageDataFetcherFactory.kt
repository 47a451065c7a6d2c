/*
 * Registers, under fetcher id 7, a factory whose presenters are DefaultPageDataFetcher instances
 * that load through EventDataLoader. Each createPresenter call builds a new presenter for the
 * given model.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DefaultPageDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(7)
class EventPageDataFetcherFactory: PageDataFetcher {

    override fun createPresenter(model: IPageModel): PagePresenter {
        return EventDataFetcher(model)
    }

    class EventDataFetcher(model: IPageModel) : DefaultPageDataFetcher(model, EventDataLoader::class.java)
}
