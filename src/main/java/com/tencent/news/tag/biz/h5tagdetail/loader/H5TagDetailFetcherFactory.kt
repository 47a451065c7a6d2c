/*
 * Registers, under key 13, a page data fetcher whose presenters are default page fetchers bound to
 * H5TagDetailDataLoader.
 */
package com.tencent.news.tag.biz.h5tagdetail.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DefaultPageDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher
import com.tencent.news.tag.loader.h5tagdetail.H5TagDetailDataLoader

/**
 * H5TagDetail页面数据获取器工厂
 */
@RegPageDataFetcher(13)
class H5TagDetailFetcherFactory : PageDataFetcher {

    /**
     * Each call wraps the given model in a new H5TagDetailPageFetcher, and nothing is cached or
     * shared between calls.
     */
    override fun createPresenter(model: IPageModel): PagePresenter {
        return H5TagDetailPageFetcher(model)
    }

    class H5TagDetailPageFetcher(
        model: IPageModel
    ) : DefaultPageDataFetcher(model, H5TagDetailDataLoader::class.java)
}
