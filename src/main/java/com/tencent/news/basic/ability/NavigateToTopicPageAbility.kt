/*
 * Opens the topic list page for the topic item in the request. The page id is passed as the
 * channel and the default tab as "tabid", then success is reported.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.RouterFacade
import org.json.JSONObject

/**
 * 进入话题页面
 */
@Protocol(name = "navigateToTopicPage")
class NavigateToTopicPageAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // When getTopicItem yields null, the call ends with a null-parameter reply naming "topic"
        // and nothing is routed.
        val topicItem = json.getTopicItem() ?: return callbackNullParam("topic", callback)
        val context = abilityContext?.context!!

        RouterFacade.requestFromString(context, "/topic/list")
            .putParcelable("topicItem", topicItem)
            .putString("com.tencent_news_detail_chlid", json.getPageId())
            .putString("tabid", json.getDefaultTab())
            .go()

        callbackSuccess(callback)
    }
}
