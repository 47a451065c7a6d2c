/*
 * Declares the routed API that builds detail-page network requests and supplies the item
 * preloader. DetailServiceImpl fulfils it by delegation.
 */
package com.tencent.news.detail.interfaces

import com.tencent.news.framework.entry.ItemPreloader
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

@Api
interface DetailServiceApi {
    fun createRequest(
        callback: ResponseCallback<Any>,
        url: String,
        channelId: String,
        newsId: String,
        params: Map<String, String>?
    ): TNRequest.PostRequest<Any>

    /**
     * Returns a request builder rather than a finished request, so the caller completes and sends
     * it; override may be null.
     */
    fun createItemCommand(
        item: Item,
        channelId: String,
        override: String?,
        syncRead: Boolean
    ): TNRequestBuilder<Any>

    fun getEntryProvider(): ItemPreloader
}
