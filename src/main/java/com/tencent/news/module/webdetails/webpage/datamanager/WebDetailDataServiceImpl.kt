package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailDataService
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.renews.network.base.command.Request
import com.tencent.renews.network.base.command.RequestCommand
import com.tencent.renews.network.base.command.ResponseCallback

/**
 * Exposed as a service implementation; each method only passes its arguments on to
 * WebDetailRequestHelper unchanged.
 */
@Service
class WebDetailDataServiceImpl : WebDetailDataService {

    /**
     * May return null when the helper builds no command.
     */
    override fun requestDetail(
        item: Item,
        channel: String,
        tag: String?,
        needVideo: Boolean
    ): RequestCommand<Any>? = WebDetailRequestHelper.buildSimpleHtmlNormalRequest(item, channel, tag, needVideo)

    override fun createRequest(
        callback: ResponseCallback<Any>?,
        articleId: String,
        channelId: String,
        source: String,
        extraParams: Map<String, String>?
    ): Request.Builder<Any> =
        WebDetailRequestHelper.buildFullNewsCommand(callback, articleId, channelId, source, extraParams)

    /**
     * May return null; callers must handle the case where no command is built.
     */
    override fun createDetailCommand(
        callback: ResponseCallback<Any>?,
        isPullRefresh: Boolean,
        ignoreStripModules: Boolean,
        item: Item,
        strArticleId: String,
        tag: String?,
        cacheType: String?,
        needContent: Boolean,
        isBottomRef: String?,
        extraParams: Map<String, String>?
    ): RequestCommand<Any>? = WebDetailRequestHelper.buildNewsRelateModuleCommand(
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
