/*
 * Routes an article_9528 scheme link. Query values are read from the original launch intent's data
 * when present, otherwise from the request URI, and the news id and channel are resolved alongside
 * them. When login is required or a link is present, routing waits for SwitchAccountInterceptor on
 * the chain. routeRequest then tries each handler in a fixed order, and the first one that accepts
 * the request wins.
 */
package com.tencent.news.redirect.processor.article

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.oauth.SwitchAccountInterceptor
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.utils.NewsJumpParser
import java.util.Locale

/**
 * 处理article_9528的跳转
 *
 */
@IntentProcessor(target = ["article_9528"])
class Article9528Processor : SchemeRedirectProcessor() {

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        val originIntent = request.originIntent
        // Query parameters are read from this uri, but news id and channel are resolved from both
        // the intent and the request URI.
        val uri = originIntent?.data ?: request.uri

        val needlogin = uri.getQueryParameter("needlogin")

        val newsId = NewsJumpParser.getNewsIdFromIntentOrUri(request.originIntent, request.uri)
        // When no channel id is found, it falls back to "news_news_top".
        val channel = NewsJumpParser.getChannelId(request.extras, request.originIntent, request.uri) ?: "news_news_top"
        // act is lowercased with the device default locale before being handed on.
        val act = uri.getQueryParameter("act")?.lowercase(Locale.getDefault())
        // Both spellings are accepted, and the lowercase key is tried first; for example,
        // ?pageJumpType=5 gets "5" from the second lookup.
        val pageJumpType = uri.getQueryParameter("pagejumptype") ?: uri.getQueryParameter("pageJumpType")
        val link = uri.getQueryParameter("link")
        // The comparison ignores case, so "1" matches, and a null needlogin fails it.
        if ("1".equals(needlogin, true) || !TextUtils.isEmpty(link)) {
            // 需要登录或带有link时，先经过拦截器再继续跳转
            chain.interceptWith(
                SwitchAccountInterceptor(),
                intent,
                object : ChainCallback<Intent> {
                    override fun onSuccess(o: Intent?) {
                        continueRoute(o)
                    }

                    fun continueRoute(resultIntent: Intent?) {
                        routeRequest(request, chain, intent, uri, act, newsId, channel, pageJumpType, link)
                    }

                    override fun onError(e: Throwable) {
                        // If the interceptor fails, the chain ends with its error and routeRequest
                        // is never reached.
                        chain.error(e)
                    }
                })
        } else {
            // With no login flag and no link, routing happens at once without the interceptor.
            routeRequest(request, chain, intent, uri, act, newsId, channel, pageJumpType, link)
        }
    }

    /**
     * Order matters: ButtonBinder only sees a link after SchemeJumpHandler declines, and
     * AttachmentMatch only runs when both decline.
     */
    private fun routeRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?, uri: Uri, act: String?, newsId: String?, channel: String, pageJumpType: String?, link: String?) {
        // 依次尝试各处理方式，都不匹配时走兜底跳转
        if (SchemeJumpHandler(request, chain, uri, act, newsId, channel, createCallback(request, chain)).route()) {
            setup()
        } else if (ButtonBinder(request, chain, uri, link, createCallback(request, chain)).bind()) {
            setup()
        } else if (AttachmentMatch(request, uri, pageJumpType, newsId).handle())  {
            // A true result from AttachmentMatch means the request's scheme override and extras
            // have been written, so the request proceeds.
            proceed(request, chain, intent)
        } else {
            // This is reached when no handler accepts the request, including when AttachmentMatch
            // shows its error tip and returns false.
            paramsError(chain, uri)
        }
    }
}
