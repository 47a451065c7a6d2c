/*
 * Handles tpnspush_9050 push clicks by reading the msg query parameter as JSON. From it the
 * processor takes the id (i), article type (at), video id (vid) and channel (s). Pushes whose
 * mapped type is in the reuse list from getRedirectPushAtype go straight to the item's own detail
 * route. All other pushes are rerouted to /push/detail. Either way, the original intent is
 * delivered down the chain.
 */
package com.tencent.news.redirect.processor.tpns

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.extension.parseJsonObject
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.item.addItemInterceptors
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.redirecttype.ArticleTypeRouter
import com.tencent.news.redirect.utils.NewsJumpParser

@IntentProcessor(target = ["tpnspush_9050"])
class TpnsPushProcessor : SchemeRedirectProcessor() {
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, result: Intent?) {
        super.handleRequest(request, chain, result)

        val uri = request.originIntent?.data ?: request.uri

        // If msg is missing or does not parse to a JSON object, the request is never delivered.
        uri.getQueryParameter("msg")?.let { extMsgStr ->
            extMsgStr.parseJsonObject()?.let {
                // optString returns an empty string for absent keys, so the id, type, vid and
                // channel values are never null here.
                val id = it.optString("i")
                val articleType = it.optString("at")
                val vid = it.optString("vid")
                val channelId = it.optString("s")
                // The video id is stored before branching, so both routes receive it.
                request.putString("com.tencent.news.play_video", vid)
                if (!isPushRedirectable(id, articleType)) {
                    LogFacade.warnMessage(TAG, "start jump, articleType: $articleType, uri: $uri")
                    // Types that are not reused fall back to the generic push detail route.
                    request.setSchemeOverride("/push/detail")
                    deliverIntent(request.originIntent, chain)
                } else {
                    // Article types configured for reuse open the detail page directly
                    val channel = NewsJumpParser.getChannelId(request.extras, request.originIntent, request.uri)
                    val redirectArticleType = ArticleTypeRouter.getInstance().getArticleType(articleType)
                    val news = Item().apply {
                        setId(id)
                        this.articletype = redirectArticleType
                        this.schemeFrom = request.rawUri
                        this.videoChannel.video.vid = vid
                        this.feedbackReasons = PushFeedbackProvider.getPushFeedbackConfig()
                        this.isItemReportParamReady = false
                    }
                    // The item's routing key and fallback key become the scheme and host
                    // overrides, so the router picks the page from the mapped type. The channel
                    // from msg wins, and the parsed channel is used only when s is empty.
                    request.putParcelableArg(news.parcelableKey, news)
                        .putString("com.tencent.news.play_video", vid)
                        .putString("scheme_from", request.rawUri)
                        .putString("com.tencent_news_detail_chlid", channelId.ifEmpty { channel })
                        .putBoolean("enable_deeplink", false)
                        .putSerializable("news_jump_target", NewsJumpTarget.NEWS_DETAIL)
                        .setSchemeOverride(news.routingKey)
                        .setHostOverride(news.routingFallbackKey)
                        .addItemInterceptors(news)
                    deliverIntent(request.originIntent, chain)
                    LogFacade.warnMessage(TAG, "start redirect, articleType: $redirectArticleType, uri: $uri")
                }
            }
        }
    }

    /**
     * Returns false for an empty id or type. Otherwise it returns true only when the mapped type
     * is in the configured list. With the default empty list it is always false, so every push
     * goes to /push/detail.
     */
    fun isPushRedirectable(id: String?, articleType: String?): Boolean {
        if (id.isNullOrEmpty() || articleType.isNullOrEmpty()) {
            return false
        }
        val type = ArticleTypeRouter.getInstance().getArticleType(articleType)
        return getRedirectPushAtype().contains(type)
    }

    companion object {
        private const val TAG = "ProcessorTpns"
    }
}
