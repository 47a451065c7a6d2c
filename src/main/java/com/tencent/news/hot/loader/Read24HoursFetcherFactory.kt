/*
 * Carries the @RegPageDataFetcher(17) annotation. createPresenter returns a new
 * Read24HoursDataFetcher for each page model.
 */
package com.tencent.news.hot.loader

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.page.framework.PageDataFetcher
import com.tencent.news.page.framework.RegPageDataFetcher

@RegPageDataFetcher(17)
class Read24HoursFetcherFactory : PageDataFetcher {
    override fun createPresenter(model: IPageModel): PagePresenter = Read24HoursDataFetcher(model)
}
