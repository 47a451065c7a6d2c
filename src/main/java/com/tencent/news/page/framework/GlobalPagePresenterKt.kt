/*
 * Builds the page presenter, preferring a registered creator chosen by the page model's getInt59
 * value.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.getInt59

fun create(pageModel: IPageModel, pageContext: PageContext2): GlobalPagePresenter {
    val creator = invokeSafely(
        PagePresenterRegistry.creators,
        pageModel.getInt59()
    )
    // With no creator found, this falls back to a plain GlobalPagePresenter, so the result is
    // never null.
    return creator?.createPresenter(pageModel, pageContext) ?: GlobalPagePresenter(pageModel, pageContext)
}
