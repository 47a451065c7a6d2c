package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.getPageDataFetcherType

/**
 * Returns null when no fetcher is registered for the model's fetcher type.
 */
fun findPresenter(model: IPageModel): PagePresenter? {
    val creator = PageDataFetcherRegistry.creators.invokeSafely(model.getPageDataFetcherType())
    return creator?.createPresenter(model)
}
