/*
 * Registered page data fetcher factory. Its presenter is a DefaultPageDataFetcher bound to
 * TagDataLoader, so pages created through it load their header and list through the tag loader.
 */
package com.tencent.news.tag.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DefaultPageDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(1)
class TagPageDataFetcherFactory : PageDataFetcher {
    class TagDetailPageDataFetcher : DefaultPageDataFetcher {
        constructor(model: IPageModel) : super(model, TagDataLoader::class.java)
    }

    override fun createPresenter(model: IPageModel): PagePresenter {
        return TagDetailPageDataFetcher(model)
    }
}
