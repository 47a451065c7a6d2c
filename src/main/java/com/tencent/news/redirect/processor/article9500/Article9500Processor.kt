package com.tencent.news.redirect.processor.article9500

import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.processor.SchemeRedirectProcessor

/**
 * Handles "article_9500" links: opens the home page, which picks its tab and channel from the
 * link's "tab", "channel" and "sub_channel" (MainHomeManager.findTabForIntent).
 */
@IntentProcessor(target = ["article_9500"])
class Article9500Processor : SchemeRedirectProcessor() {

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        val uri = request.originIntent?.data ?: request.uri
        request.putSerializable("news_jump_target", NewsJumpTarget.CHANNEL)
        if (tryJumpToPost(request, uri, uri.getQueryParameter("channel"))) {
            chain.next(intent)
        } else {
            paramsError(chain, uri)
        }
    }

    companion object {
        /**
         * Routes the request to the home page with the link as its data. Only the hosts the home
         * page reads a tab from can go there; false for any other.
         */
        @JvmStatic
        fun tryJumpToPost(request: ComponentRequest, uri: Uri, channel: String?): Boolean {
            val host = uri.host
            if (!"article_9500".equals(host, true) && !"article_9560".equals(host, true)) {
                return false
            }
            request.setUri(uri)
                .setSchemeOverride("/home")
                .putString("com.tencent_news_detail_chlid", channel)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return true
        }
    }
}
