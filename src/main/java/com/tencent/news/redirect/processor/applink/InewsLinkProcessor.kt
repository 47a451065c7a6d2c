/*
 * Handles links on the view.inews.qq.com host by resolving a channel name and then either
 * prefetching a news article or delegating to AppLinkPathRouter. A news id found in the intent or
 * URI takes precedence. Path routing runs only when that id is missing or blank. In that case a
 * false result from route() ends in paramsError, while success calls setup().
 */
package com.tencent.news.redirect.processor.applink

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.FullNewsPrefetcher
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.utils.NewsJumpParser
import java.util.HashMap

@IntentProcessor(target = ["view.inews.qq.com"])
class InewsLinkProcessor : SchemeRedirectProcessor() {

    override fun handleRequest(
        request: ComponentRequest,
        chain: Chain<Intent>,
        intent: Intent?
    ) {
        super.handleRequest(request, chain, intent)
        // Prefers the data of the intent that started the request, with request.uri as the
        // fallback.
        val uri = request.originIntent?.data ?: request.uri

        val sourceName = NewsJumpParser.getChannelId(
            request.extras,
            request.originIntent,
            request.uri
        ) ?: "news_news_top"

        NewsJumpParser.getNewsIdFromIntentOrUri(
            request.originIntent,
            request.uri
        )?.takeIf { it.isNotBlank() }?.also { newsId ->
            handleNewsTarget(
                request,
                chain,
                newsId,
                sourceName
            )
        } ?: AppLinkPathRouter(
            request,
            chain,
            uri,
            sourceName,
            createCallback(request, chain)
        ).route().let { success ->
            if (success.not()) {
                paramsError(chain, uri)
            } else {
                setup()
            }
        }
    }

    fun handleNewsTarget(
        request: ComponentRequest,
        chain: Chain<Intent>,
        newsId: String?,
        sourceName: String
    ): Boolean {
        // The FullNewsPrefetcher interceptor continues the chain, finishing through a fresh
        // callback from createCallback.
        chain.interceptWith(
            FullNewsPrefetcher(
                request.extraMap["passThroughParams"] as HashMap<String, String>?,
                newsId,
                request.rawUri,
                sourceName,
                request.isCancelled.toString()
            ),
            null,
            createCallback(request, chain)
        )
        return true
    }
}
