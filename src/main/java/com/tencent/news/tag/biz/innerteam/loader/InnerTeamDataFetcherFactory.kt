/*
 * Registered under the value 6 through RegPageDataFetcher. It returns a list-only fetcher, and the
 * nested class does nothing except bind InnerTeamDataLoader as OnlyListDataFetcher's loader class.
 */
package com.tencent.news.tag.biz.innerteam.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyListDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(6)
class InnerTeamDataFetcherFactory : PageDataFetcher {
    
    override fun createPresenter(model: IPageModel): PagePresenter {
        return InnerTeamListDataFetcher(model)
    }
    
    class InnerTeamListDataFetcher(model: IPageModel) :
        OnlyListDataFetcher(model, InnerTeamDataLoader::class.java)
}
