/*
 * Intercepts http and https links that should not open as ordinary web pages. Order matters: a
 * game ad is tested first, then a video web page, and any other link is passed on unchanged with
 * chain.next. Both special cases open their target themselves and end the chain with a null
 * result.
 */
package com.tencent.news.redirect.processor.http

import android.content.Context
import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.tad.business.utils.MidInsertGameAdHelper
import com.tencent.news.video.web.WebPageRouter

@IntentProcessor(target = ["http", "https"])
class HttpLinkProcessor : SchemeRedirectProcessor() {

    override fun handleRequest(
        request: ComponentRequest,
        chain: Chain<Intent>,
        intent: Intent?
    ) {
        super.handleRequest(request, chain, intent)
        val uri = request.originIntent?.data ?: request.uri
        val openWebPageType = uri.getQueryParameter("open_web_page_type")
        val url = uri.toString()
        // Services.get is only reached with an interface type, since a non-interface class makes
        // this throw before the lookup.
        if (!MidInsertGameAdHelper::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val midInsertGameAdHelper =
            Services.get(MidInsertGameAdHelper::class.java, "_default_impl_", null)
        // With no MidInsertGameAdHelper registered, game handling is skipped and the link falls to
        // the later checks. Otherwise it opens as a game when open_web_page_type equals "9" or the
        // helper recognises the url as a game ad.
        if (midInsertGameAdHelper != null &&
            ("9" == openWebPageType || midInsertGameAdHelper.isGameAd(url))) {
            midInsertGameAdHelper.openGame(request.context, url, false)
            chain.succeed(null)
        } else if (isVideoPage(url)) {
            // The item is routed on its own, so the chain ends with no intent.
            openArticle(request.context, url)
            chain.succeed(null)
        } else {
            chain.next(intent)
        }
    }

    fun isVideoPage(url: String): Boolean {
        if (!WebPageRouter::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // A missing WebPageRouter service yields null, which is not equal to true, so the link is
        // not treated as a video page.
        return Services.get(WebPageRouter::class.java, "_default_impl_", null)?.isWebUrl(url) == true
    }

    fun openArticle(context: Context, url: String) {
        // The url is wrapped in an Item with a fixed article type and sent through the item router
        // rather than as a web link.
        Item().apply {
            this.url = url
            this.articletype = "230"
            RouterFacade.requestForItem(context, this).go()
        }
    }
}
