/*
 * Implements the detail service API by forwarding each call to existing builders in
 * NewsDetailRequests or to the GlobalDataPreloader instance, adding no logic of its own. Every
 * argument is passed through unchanged, including a null params map or a null override.
 */
package com.tencent.news.detail.impl

import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.framework.entry.ItemPreloader
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.webpage.datamanager.GlobalDataPreloader
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailRequests
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

@Service
class DetailServiceImpl : DetailServiceApi {
    override fun createRequest(
        callback: ResponseCallback<Any>,
        url: String,
        channelId: String,
        newsId: String,
        params: Map<String, String>?
    ): TNRequest.PostRequest<Any> {
        // Builds the POST request for the full news detail. The callback, url, channel id, news id
        // and optional params go to the builder as given.
        return NewsDetailRequests.buildFullNewsCommand(callback, url, channelId, newsId, params)
    }

    override fun createItemCommand(
        item: Item,
        channelId: String,
        override: String?,
        syncRead: Boolean
    ): TNRequestBuilder<Any> {
        // The nullable override and the syncRead flag reach the simple HTML request builder
        // untouched.
        return NewsDetailRequests.buildSimpleHtmlNormalRequest(item, channelId, override, syncRead)
    }

    override fun getEntryProvider(): ItemPreloader {
        return GlobalDataPreloader.getInstance()
    }
}
