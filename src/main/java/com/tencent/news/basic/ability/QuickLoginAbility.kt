/*
 * Tries a quick login of the type the caller names, once the request says privacy is allowed. It
 * registers a result callback with the login handler. On success it reports true, then hands the
 * same request, flagged as a quick login, to the login ability for a direct login. On failure it
 * reports false along with the last bind id.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.login.LoginHandler
import com.tencent.news.oauth.backup.LastLoginManager
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

/**
 * 尝试快捷登陆
 * 入参:
 * - {String} type：qq、weixin、phone
 *
 * 出参：
 * - {}
 * ```json
 * // 成功
 * // code: 0
 * {
 *     "data": {
 *         "result": true,
 *         "loginLastId": "MY"
 *     }
 * }
 *
 * // 失败
 * // code: -1
 * {
 *     "errMsg": "isPrivacyAllowed must be 1"
 * }
 * ```
 */
@Protocol(name = "quickLogin")
class QuickLoginAbility : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // Without privacy consent in the request the handler stops with an error and registers no
        // login callback.
        if (!LoginAbilityHelper.isPrivacyAllowedFromRequest(json)) {
            callbackError("isPrivacyAllowed must be 1", callback)
            return
        }
        require(LoginHandler::class.java.isInterface) { "receiver must be interface" }
        // When no LoginHandler service is found, nothing is registered and the callback is never
        // invoked.
        Services.get(LoginHandler::class.java, "_default_impl_", null)
            ?.setLoginResultCallback(getLoginType(json), object : LoginHandler.LoginResultCallback {
                // The success result goes to the callback first; the callback may then be used
                // again by directLogin below.
                override fun onLoginSuccess(type: Int) {
                    callbackResult(callback, true)
                    (Services.get(AbilityProvider::class.java)?.getAbility("login") as? LoginAbility)?.apply {
                        // These flags are written into the caller's own JSON object, which is then
                        // passed on to directLogin.
                        json.put("isQuickLogin", true)
                        json.put("ignorePrivacyCheck", true)
                        // Type 6 is what getLoginType gives for "phone".
                        if (type == 6) {
                            // 手机号登录时不再显示登录后的提示
                            json.put("disableShowTipsAfterLogin", true)
                        }
                        directLogin(json, callback, context)
                    }
                }

                override fun onLoginFailure(type: Int) {
                    callbackResult(callback, false)
                }
            })
    }

    /**
     * loginLastId is empty on success and holds the last bind id on failure.
     */
    private fun callbackResult(callback: (Map<String, Any?>) -> Unit, result: Boolean) {
        callbackSuccess(
            callback,
            mapOf(
                "loginLastId" to if (result) "" else LastLoginManager.getBindId(),
                "result" to result
            )
        )
    }

    /**
     * qq maps to 11, weixin to 1 and phone to 6; any other or missing type falls through to -1.
     */
    private fun getLoginType(json: JSONObject): Int {
        var type = -1
        when (json.optString("type")) {
            "qq" -> type = 11
            "weixin" -> type = 1
            "phone" -> type = 6
        }
        return type
    }
}
