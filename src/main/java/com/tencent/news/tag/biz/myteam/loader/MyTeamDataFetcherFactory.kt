/*
 * Supplies a header-only presenter for each page model: createPresenter wraps the model in
 * MyTeamHeaderFetcher, an OnlyHeaderDataFetcher given MyTeamDataLoader as its loader class, under
 * RegPageDataFetcher key 5.
 */
package com.tencent.news.tag.biz.myteam.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.OnlyHeaderDataFetcher
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(5)
class MyTeamDataFetcherFactory : PageDataFetcher {
    override fun createPresenter(model: IPageModel): PagePresenter {
        return MyTeamHeaderFetcher(model)
    }

    internal class MyTeamHeaderFetcher(model: IPageModel) : OnlyHeaderDataFetcher(model, MyTeamDataLoader::class.java)
}
