/*
 * Supplies the list cache for a sub top-tag channel by building the POST request that fetches the
 * channel's list and parsing the reply through ItemsProcessor, keyed by the channel key. Every
 * member first asks PatchRedirectCenter for a redirector, using this class's number and its own
 * member index. When a redirector comes back, the call is handed to it and the result is cast;
 * otherwise the local body runs. The request's parser calls back into the companion parseResponse
 * with this instance, so parsing uses the same channel key that was sent as the chlid parameter.
 * The timeline cache is reported as off.
 */
package com.tencent.news.tag.biz.vertical.loader

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.api.ItemsProcessor
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.http.interceptor.ArticleParamInterceptor
import com.tencent.news.http.interceptor.ContextInfoInterceptor
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class SubTopTagCacheItem(
    model: IChannelModel,
    channelId: String,
    channelName: String
) : ChannelListCache(model, channelId, channelName) {
    /**
     * The redirector receives the constructor arguments only after ChannelListCache's constructor
     * has run, because a superclass is initialised before a subclass init block.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(2112, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, model, channelId, channelName)
        }
    }

    companion object {
        /**
         * Kept in the companion so the request's parser lambda can pass the cache item in
         * explicitly; the result is whatever ItemsProcessor.parseLoadMoreJson returns for this
         * item's channelKey.
         */
        private fun parseResponse(item: SubTopTagCacheItem, responseStr: String?): Any? {
            val redirector = PatchRedirectCenter.getRedirector(2112, 5.toShort())
            return if (redirector != null) {
                redirector.redirect(5.toShort(), item, responseStr)
            } else ItemsProcessor.parseLoadMoreJson(responseStr, item.channelKey)
        }
    }

    override fun resolveChannelKey(model: IChannelModel): String {
        val redirector = PatchRedirectCenter.getRedirector(2112, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this, model) as String
        } else channelModel.channelKey
    }

    /**
     * On the local path the interceptors are added in order: ArticleParamInterceptor first, with
     * true and the channel model's detail item, then ContextInfoInterceptor with newsChannelId,
     * the second_timeline string and the channel key. responseOnMain is set to true.
     */
    override fun buildNewsRequest(type: Int, cursor: String?, sign: String?): RequestBehavior {
        val redirector = PatchRedirectCenter.getRedirector(2112, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, type, cursor, sign) as RequestBehavior
        } else TNRequest.PostRequest<Any>(UrlConstants.readHostUrl + "news_feed/getSubTopTagList")
            .addUrlParams("chlid", channelModel.channelKey)
            .jsonParser { responseStr: String? -> parseResponse(this, responseStr) }
            .addTNInterceptor(
                ArticleParamInterceptor(
                    true,
                    channelModel.getDetailItem()
                )
            )
            .addTNInterceptor(
                ContextInfoInterceptor(
                    newsChannelId,
                    "second_timeline",
                    channelModel.channelKey
                )
            )
            .responseOnMain(true)
    }

    /**
     * Returns false on the local path, so the base cache sees timeline caching as disabled for
     * this item unless a redirector supplies another Boolean.
     */
    override fun isTimelineCacheEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2112, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this) as Boolean
        } else false
    }

}
