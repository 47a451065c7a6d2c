/*
 * Handles news ids of the form "newsjump_<type>". It builds an Item for that type, lets a
 * SpecialItemHandler fill it in, and writes the results into the request so that later routing
 * opens the matching page. The handler comes from the local Hippy config first, then from a fixed
 * table keyed by article type. Afterwards the request receives the handler's bundle, a JumpApi
 * jump bundle, a scheme override and interceptors from the item's routing key, and pass-through
 * params.
 */
package com.tencent.news.redirect.processor.newsjump.special

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.chain.Chain
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.JumpApi
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.SchemeTransParams
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.processor.rule.special.type.AnswerProcessor
import com.tencent.news.redirect.processor.rule.special.type.AuthorInfoProcessor
import com.tencent.news.redirect.processor.rule.special.type.DefaultSpecialProcessor
import com.tencent.news.redirect.processor.rule.special.type.IpInfoProcessor
import com.tencent.news.redirect.processor.rule.special.type.ItemIdSpecialProcessor
import com.tencent.news.redirect.processor.rule.special.type.PageJumpTypeProcessor
import com.tencent.news.redirect.processor.rule.special.type.RankProcessor
import com.tencent.news.redirect.processor.rule.special.type.TabIdSpecialProcessor
import com.tencent.news.redirect.processor.rule.special.type.TagInfoProcessor
import com.tencent.news.redirect.processor.rule.special.type.TargetIdSpecialProcessor
import com.tencent.news.redirect.processor.rule.special.type.UrlProcessor
import com.tencent.news.redirect.processor.rule.special.type.VideoProcessor
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

internal class NewsJumpSchemeRouter(
    private val request: ComponentRequest,
    private val chain: Chain<Intent>,
    private val schemeData: String?,
    private val uri: Uri,
    private val channelId: String
) {
    /**
     * The table is filled in init for each router instance; several article types share
     * DefaultSpecialProcessor or VideoProcessor.
     */
    private val handlers = HashMap<String, SpecialItemHandler>()

    init {
        handlers["90019"] = TabIdSpecialProcessor()
        handlers["116"] = ItemIdSpecialProcessor()
        handlers["353"] = TargetIdSpecialProcessor()
        handlers["90034"] = PageJumpTypeProcessor()
        handlers["90037"] = DefaultSpecialProcessor()
        handlers["90039"] = DefaultSpecialProcessor()
        handlers["90041"] = AuthorInfoProcessor()
        handlers["90042"] = DefaultSpecialProcessor()
        handlers["90043"] = DefaultSpecialProcessor()
        handlers["226"] = DefaultSpecialProcessor()
        handlers["223"] = IpInfoProcessor()
        handlers["123"] = TagInfoProcessor()
        handlers["227"] = VideoProcessor()
        handlers["229"] = VideoProcessor()
        handlers["228"] = VideoProcessor()
        handlers["230"] = UrlProcessor()
        handlers["232"] = AnswerProcessor()
        handlers["90090"] = RankProcessor()
    }

    private fun addRoutingChain(item: IRoutableItem) {
        val interceptors = DefaultRouterComponent.getInterceptors(item.routingKey.orEmpty())
        // When getInterceptors returns null, nothing is inserted and the chain stays as it was.
        interceptors?.toList()?.also { list ->
            list.forEach {
                chain.insertNext(it)
            }
        }
    }

    private fun getHandler(articleType: String): SpecialItemHandler? {
        // Local Hippy routing wins over the table unless remotely forbidden, so a type with a
        // configured htmlUrl gets HtmlItemHandler even if it also appears in handlers.
        if (!LocalHippyRouteUtils.isLocalRouterForbidden() && LocalHippyRouteUtils.hasHippyRoute(articleType)) {
            return HtmlItemHandler()
        }
        return handlers[articleType]
    }

    private fun parseJumpInfo(jumpInfo: String?): JSONObject? {
        if (jumpInfo == null) return null
        // Malformed jumpinfo is treated the same as missing jumpinfo, and handlers receive null
        // instead of the jump failing.
        return try {
            JSONObject(jumpInfo)
        } catch (e: JSONException) {
            null
        }
    }

    fun handleSchemeJump(): Boolean {
        if (schemeData == null) return false
        // For example, "newsjump_226" splits into ["newsjump", "226"], giving type "226".
        // "newsjump_" gives an empty type and returns false, and "newsjump_1_2" has three parts
        // and returns false.
        val dataParts = schemeData.split("_")
        if (dataParts.size != 2) return false
        val scheme = dataParts[0].lowercase(Locale.getDefault())
        if ("newsjump" != scheme) return false
        val articleType = dataParts[1]
        if (articleType.isEmpty()) return false
        val jumpInfo = parseJumpInfo(uri.getQueryParameter("jumpinfo"))
        val item = Item(schemeData)
        item.setArticletype(articleType)
        // url中携带forbidLocalRouter=1时，不走本地路由逻辑
        if ("1" == uri.getQueryParameter("forbidLocalRouter")) {
            return false
        } else {
            val handler = getHandler(articleType) ?: return false

            val itemHandledBundle = Bundle()

            val handled = handler.handleItem(item, request.extras, itemHandledBundle, jumpInfo)

            // The handler's bundle, the jump bundle, the override, the interceptors and the params
            // are all applied whatever handled is, so a false return still leaves the request
            // changed.
            request.putExtras(itemHandledBundle)

            Services.instance()
            val jumpBundle = Services.get(JumpApi::class.java)?.createJumpBundle(item, channelId)
            if (jumpBundle != null) {
                request.putExtras(jumpBundle)
            }

            // The override and the added interceptors both depend on item.routingKey, so a handler
            // that changes the routing key also changes where the request goes.
            request.setSchemeOverride(item.routingKey)
            addRoutingChain(item)

            // getPassThroughParams can return null when the request carries no such map.
            request.putSerializable("scheme_transparam", SchemeTransParams(PassThroughParams.getPassThroughParams(request)))

            return handled
        }
    }
}
