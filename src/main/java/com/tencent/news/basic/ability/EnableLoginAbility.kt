/*
 * Answers the "enableLogin" protocol by choosing, from the requested login type, whether that
 * login may be offered. handle picks the boolean and replyEnableLogin sends it as 1 or 0 in the
 * success payload.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.oauth.oem.OemAccountFacade
import com.tencent.news.oauth.oem.OemDetector
import com.tencent.news.oauth.weixin.LoginPermission
import org.json.JSONObject

@Protocol(name = "enableLogin")
class EnableLoginAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // A missing "type" reads as an empty string, so it falls to the else branch and login is
        // allowed.
        val type = json.optString("type")
        val result = when (type) {
            "qq" -> true
            "weixin" -> {
                val openSso = RemoteConfigHelper.getInstance().remoteConfig.openSso
                // WeChat login is considered only when the remote openSso setting is 2 or 3. Any
                // other value answers false without asking LoginPermission.
                if (openSso == 2 || openSso == 3) {
                    LoginPermission.isLoginAllowed(44, false)
                } else {
                    false
                }
            }
            "huawei" -> {
                OemAccountFacade.getOemAccount(OemDetector.oemType).checkUserState(44)
            }
            else -> true
        }
        replyEnableLogin(callback, result)
    }

    /**
     * 回调 enableLogin
     * 1 可以登录
     * 0 不能登录
     */
    fun replyEnableLogin(callback: (Map<String, Any?>) -> Unit, enableLogin: Boolean) {
        callbackSuccess(
            callback,
            mapOf(
                "enableLogin" to if (enableLogin) 1 else 0
            )
        )
    }
}
