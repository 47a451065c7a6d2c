/*
 * Routes article_9562 and article_9563 links to a creator or guest home page by picking an
 * interceptor from the query parameters. handleRequest never calls chain.next itself, so
 * continuation is left to the callback made by createCallback from the request and chain.
 */
package com.tencent.news.redirect.processor.article9563

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.interceptor.CpDetailInterceptor
import com.tencent.news.redirect.interceptor.GuestDetailInterceptor
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.utils.NewsJumpParser

@IntentProcessor(target = ["article_9562", "article_9563"])
class HomePageProcessor : SchemeRedirectProcessor() {

    /**
     * This is the value that home_page_type is compared against, and inside handleRequest the
     * local val of the same name shadows it.
     */
    private var pageType = "3"

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        val uri = request.originIntent?.data ?: request.uri
        val channelId = NewsJumpParser.getChannelId(request.extras, request.originIntent, request.uri)

        val pageType = uri.getQueryParameter("home_page_type")
        val cpId = uri.getQueryParameter("cpid")
        val qq = uri.getQueryParameter("cuid")
        val qqNick = uri.getQueryParameter("cuin")
        val uin = uri.getQueryParameter("suid")

        // Pass-through parameters are read from the request's extra map as a nullable map and go
        // to whichever interceptor is chosen.
        val mPassThroughParameter = request.extraMap["passThroughParams"] as HashMap<String, String>?

        if (pageType != this.pageType && !cpId.isNullOrBlank()) {
            // The creator branch needs a non-blank cpid and a home_page_type other than "3". For
            // example, home_page_type=3 with cpid=7 goes to the guest interceptor, while a link
            // with no home_page_type and cpid=7 compares null with "3" and lands here.
            chain.interceptWith(
                CpDetailInterceptor(mPassThroughParameter, cpId, channelId),
                null,
                createCallback(request, chain)
            )
        } else {
            chain.interceptWith(
                GuestDetailInterceptor(mPassThroughParameter, cpId, qq, qqNick, uin, channelId),
                null,
                createCallback(request, chain)
            )
        }
    }
}
