/*
 * Rewrites article_9561 links to the focus category page, copying content_type and cat_id into the
 * extras and always continuing the chain.
 */
package com.tencent.news.redirect.processor.article9561

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.processor.SchemeRedirectProcessor

@IntentProcessor(target = ["article_9561"])
class FocusCategoryProcessor : SchemeRedirectProcessor() {
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        val uri = request.originIntent?.data ?: request.uri
        val contentType = uri.getQueryParameter("content_type")
        val catAId = uri.getQueryParameter("cat_id")

        // Absent query parameters are stored as null rather than rejected, so the category page
        // receives whatever the link carried.
        request.setSchemeOverride("/focus/category")
            .putString("contentType", contentType)
            .putString("add_focus_category_id", catAId)
            .putSerializable("news_jump_target", NewsJumpTarget.FOCUS_CATAGORY)

        chain.next(intent)
    }
}
