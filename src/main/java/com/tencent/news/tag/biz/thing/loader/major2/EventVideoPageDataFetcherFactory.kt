/*
 * Registers, under fetcher id 12, a factory whose presenters load through
 * EventVideoPageDataLoader. Unlike the fetcher-7 factory, it passes false as the third
 * DefaultPageDataFetcher argument.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DefaultPageDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(12)
class EventVideoPageDataFetcherFactory: PageDataFetcher {

    override fun createPresenter(model: IPageModel): PagePresenter {
        return EventVideoDataFetcher(model)
    }

    class EventVideoDataFetcher(model: IPageModel) : DefaultPageDataFetcher(model, EventVideoPageDataLoader::class.java, false)
}
