/*
 * Finds the presenter for a page model. It looks up a PageDataFetcher by the model's getInt62
 * value and asks it to create one.
 */
@file:JvmName("PagePresenterUtils")

package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.getInt62

fun findPresenter(model: IPageModel): PagePresenter? {
    val creator = invokeSafely(PageDataFetcherRegistry.creators, model.getInt62())
    // Returns null when no fetcher is found for the key.
    return creator?.createPresenter(model)
}
