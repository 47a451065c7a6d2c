/*
 * Handles ACTION_SEND intents: it first runs the inherited scheme redirect, then URL-decodes the
 * shared text and dispatches it through SchemeUriProcessor.SchemeHelper before passing the intent
 * on with chain.next.
 */
package com.tencent.news.redirect.processor.action

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.redirect.processor.jump.SchemeUriProcessor
import java.net.URLDecoder

@IntentProcessor(target = [Intent.ACTION_SEND])
class SendIntentProcessor : SchemeRedirectProcessor() {

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        super.handleRequest(request, chain, intent)
        val text = try {
            // A missing EXTRA_TEXT or a malformed encoding throws inside decode and is caught, so
            // an empty string is dispatched.
            URLDecoder.decode(request.originIntent?.getStringExtra(Intent.EXTRA_TEXT), "UTF-8") ?: ""
        } catch (e: Exception) {
            ""
        }
        // 分发消息
        SchemeUriProcessor.SchemeHelper.dispatchText(
            request = request,
            content = text,
            format = null
        )
        chain.next(intent)
    }
}
