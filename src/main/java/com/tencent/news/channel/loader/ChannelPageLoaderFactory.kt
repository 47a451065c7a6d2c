/*
 * Registered as the page data fetcher under id 11, it creates a new ChannelPageLoader for each
 * page model it is given.
 */
package com.tencent.news.channel.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(11)
class ChannelPageLoaderFactory : PageDataFetcher {
    override fun createPresenter(pageModel: IPageModel): PagePresenter {
        return ChannelPageLoader(pageModel)
    }
}
