/*
 * Handles the addChatHistory protocol call. It copies the coral UIN, nickname and chat history
 * from the JSON params into intent extras, stores the caller's callback in ChatCallbackHolder,
 * then routes from the current activity to the send-message page with isLock set.
 */
package com.tencent.news.ui.my.chat

import android.content.Intent
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.RouterFacade
import org.json.JSONObject

@Protocol(name = "addChatHistory")
class AddChatHistoryHandler : ProtocolHandler {

    override fun handle(
        params: JSONObject,
        callback: (result: Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val dataStr = params.optString("chatHistory")

        val intent = Intent()
        intent.putExtra("uin", params.optString("coralUin"))
        intent.putExtra("nick", params.optString("nickName"))
        intent.putExtra("SUBMIT_LIST", dataStr)
        intent.putExtra("isLock", true)
        // The holder keeps a single callback, so a later call replaces any callback still stored.
        ChatCallbackHolder.setCallback(callback)
        RouterFacade.requestFromString(ActivityMonitor.getCurrentActivity(), "/native/user/my/send_msg")
            .setExtras(intent.extras).navigate()
    }
}
