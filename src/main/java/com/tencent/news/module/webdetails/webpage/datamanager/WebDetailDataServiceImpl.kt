/*
 * Registered through @Service so that callers holding WebDetailRequestApi get detail requests
 * without depending on NewsDetailRequests directly. It keeps no state, so its methods can be
 * called in any order. Whatever the builders return, including null, reaches the caller as is.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailRequestApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * Exposed as a service implementation; each method only passes its arguments on to
 * the detail request builders unchanged.
 */
@Service
class WebDetailDataServiceImpl : WebDetailRequestApi {

    /**
     * The return type allows null, so callers must check before using the builder.
     */
    override fun requestDetail(
        item: Item,
        channel: String,
        tag: String?,
        needVideo: Boolean
    ): TNRequestBuilder<Any?>? = NewsDetailRequests.buildSimpleHtmlNormalRequest(item, channel, tag, needVideo)

    /**
     * Unlike the other two methods, this returns a non-null POST request, with the callback
     * attached when it is created.
     */
    override fun createRequest(
        callback: ResponseCallback<Any>?,
        articleId: String,
        channelId: String,
        source: String,
        extraParams: Map<String, String>?
    ): TNRequest.PostRequest<Any?> =
        NewsDetailRequests.buildFullNewsCommand(callback, articleId, channelId, source, extraParams)

    /**
     * All ten arguments are forwarded in the same order. Several are adjacent Booleans or nullable
     * Strings that would still compile if swapped, so keep this call aligned with the builder's
     * parameter order.
     */
    override fun createDetailCommand(
        callback: ResponseCallback<Any?>?,
        isPullRefresh: Boolean,
        ignoreStripModules: Boolean,
        item: Item,
        strArticleId: String,
        tag: String?,
        cacheType: String?,
        needContent: Boolean,
        isBottomRef: String?,
        extraParams: Map<String, String>?
    ): TNRequestBuilder<Any?>? = NewsDetailRequests.buildNewsRelateModuleCommand(
        callback,
        isPullRefresh,
        ignoreStripModules,
        item,
        strArticleId,
        tag,
        cacheType,
        needContent,
        isBottomRef,
        extraParams
    )
}
