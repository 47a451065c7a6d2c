/*
 * Handles "reLogin" when the caller reports a lost login. It logs the request, logs out the QQ
 * account, sends the updated user info to Hippy, starts a fresh login and reports the lost login
 * status.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.ThirdPartyAccountManager
import com.tencent.news.oauth.weixin.WxLoginReporter
import com.tencent.news.utils.LogUtils
import org.json.JSONObject

@Protocol(name = "reLogin")
class ReLoginAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        LogUtils.logWarn("ReLoginAbility", "登录态失效，触发reLogin：$json")
        ThirdPartyAccountManager.logoutQqOnly()
        // The user info is read after the logout, so listeners of "updateUserInfo" see the state
        // without the QQ account.
        HippyUtils.dispatchEvent("updateUserInfo", GsonProvider.getGsonInstance().toJson(LoginAbilityHelper.getUserInfo()))
        // handle never calls the callback itself, so the login action decides what the caller is
        // told.
        LoginAbilityHelper.performLoginAction(json, callback, abilityContext)
        // The login type is read from the same request JSON that drove the login action.
        WxLoginReporter.reportLoginStatusLost(LoginAbilityHelper.getLoginType(json))
    }
}
