/*
 * Routes article_9565 links. When the act query parameter is setting, it passes the entry
 * parameter as entryId to the navigateToUserCenter ability, and the chain succeeds from that
 * ability's callback. Any other act continues down the chain unchanged.
 */
package com.tencent.news.redirect.processor.p9565

import android.content.Context
import android.content.Intent
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.chain.Chain
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.processor.SchemeRedirectProcessor
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

@IntentProcessor(target = ["article_9565"])
class Processor9565 : SchemeRedirectProcessor() {
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, result: Intent?) {
        super.handleRequest(request, chain, result)

        // Data on the original intent takes precedence over the request's own URI.
        val uri = request.originIntent?.data ?: request.uri
        if (!StringUtil.isSameOrBothEmpty(uri.getQueryParameter("act"), "setting")) {
            proceed(request, chain, result)
        } else {
            // Setting entries are opened through the user center ability
            val entryJson = JSONObject().apply {
                put("entryId", uri.getQueryParameter("entry"))
            }
            // The chain succeeds only if the handler invokes the callback; if no navigator is
            // found, nothing further is called.
            getUserCenterNavigator()?.handle(entryJson, { chain.succeed(result) }, RequestViewHost(request))
        }
    }

    /**
     * Returns null when there is no AbilityProvider service or it has no ability under this name.
     */
    fun getUserCenterNavigator(): ProtocolHandler? {
        return Services.instance().get(AbilityProvider::class.java)
            ?.getAbility("navigateToUserCenter")
    }

    /**
     * Gives the handler the request's context as its host.
     */
    private class RequestViewHost(private val request: ComponentRequest) : AbilityContext {
        override val context: Context?
            get() = request.context
    }
}
