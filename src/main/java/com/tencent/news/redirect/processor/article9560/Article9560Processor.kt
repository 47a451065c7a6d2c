/*
 * Handles the deprecated article_9560 target by tagging the request as a channel jump and passing
 * the channel parameter to Article9500Processor's post-jump logic. Success continues the chain,
 * and failure reports error 400 with the uri.
 */
package com.tencent.news.redirect.processor.article9560

import android.content.Intent
import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.processor.article9500.Article9500Processor

@Deprecated("out of service", ReplaceWith("9500"))
@IntentProcessor(target = ["article_9560"])
class Article9560Processor : SchemeRedirectProcessor() {

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        val uri = request.originIntent?.data ?: request.uri
        val adService = Services.instance().get(AdStreamController::class.java)
        // The ad service's answer is discarded, and when there is no origin intent a new one
        // carrying only the uri is built for it.
        adService?.canHandleIntent(request.originIntent ?: Intent().setData(uri), request.context)

        request.putSerializable("news_jump_target", NewsJumpTarget.CHANNEL)
        val tagId = uri.getQueryParameter("channel")
        // A missing channel parameter is passed on to tryJumpToPost as a null tagId.
        if (Article9500Processor.tryJumpToPost(request, uri, tagId)) {
            chain.next(intent)
        } else {
            chain.error(RouterException(400, "params error:$uri"))
        }
    }
}
