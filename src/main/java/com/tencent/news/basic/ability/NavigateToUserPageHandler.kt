/*
 * Opens the user page for the guest described in the request through CpLauncher, then reports
 * success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.user.cp.api.CpLauncher
import org.json.JSONObject

/**
 * 导航到用户页
 */
@Protocol("navigateToUserPage")
class NavigateToUserPageHandler : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        val guestInfo: GuestInfo = json.getGuestInfo() ?: return callbackNullParam("guestInfo", callback)
        // A guest that GuestInfoUtils rejects ends the call with success and no navigation,
        // whereas a missing guestInfo reports a null parameter.
        if (!GuestInfoUtils.isAvailable(guestInfo)) {
            return callbackSuccess(callback)
        }
        Services.instance().get(CpLauncher::class.java)?.also { cpLauncher ->
            val context = abilityContext!!.context!! //不为空
            cpLauncher.openCpSimple(context, guestInfo, json.getPageId(), json.getDefaultTab())
        }
        callbackSuccess(callback)
    }
}
