/*
 * Declares a router API for building web-detail network requests. Two methods return a nullable
 * TNRequestBuilder and one returns a POST request.
 */
package com.tencent.news.module.webdetails

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

@Api
interface WebDetailRequestApi {

    /**
     * The result may be null, so callers must check it before building or sending the request.
     * Compared with requestDetail, this method also takes a callback, flags, a URL, a target id
     * and extra parameters.
     */
    fun createDetailCommand(
        callback: ResponseCallback<Any?>?,
        isFrontPage: Boolean,
        isLocal: Boolean,
        item: Item,
        channelId: String,
        schemeFrom: String?,
        url: String?,
        intoComment: Boolean,
        targetNewsId: String?,
        extraMap: Map<String, String>?
    ): TNRequestBuilder<Any?>?

    fun requestDetail(
        item: Item,
        channelId: String,
        schemeFrom: String?,
        intoComment: Boolean
    ): TNRequestBuilder<Any?>?

    fun createRequest(
        callback: ResponseCallback<Any>?,
        itemId: String,
        channelId: String,
        url: String,
        extraMap: Map<String, String>?,
    ): TNRequest.PostRequest<Any?>
}
