/*
 * Opens the "my focus" page by routing a made-up Item to "/page/myfocuscp". The caller's user
 * list, selected user and channel go along as extras.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.DrawableRes2
import com.tencent.news.ui.component.DrawableIds
import org.json.JSONObject

@Protocol(name = "navigateToNewMyFocus")
class NavigateToMyFocusAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // Without a context nothing is routed, and an error is returned instead of success.
        val context = abilityContext?.context ?: return callbackError("empty context", callback)
        RouterFacade.requestForItem(context, Item().apply { articletype = "90053" })
            .putString("routingKey", "/page/myfocuscp")
            .setAnimations(DrawableRes2.slide_in_from_right, DrawableIds.ICON_05)
            .putInt("finish_enter_anim", DrawableIds.ICON_05)
            .putInt("finish_exit_anim", DrawableRes2.slide_out_to_right)
            .putString("userItems", json.optString("userItems"))
            .putString("selectedUserId", json.optString("selectedUserId"))
            .putString("com.tencent_news_detail_chlid", json.getChannelId())
            .putInt("page_sliding_direction", 5)
            .go()
        // Success is reported once go() returns and carries no result from the opened page.
        callbackSuccess(callback)
    }
}
