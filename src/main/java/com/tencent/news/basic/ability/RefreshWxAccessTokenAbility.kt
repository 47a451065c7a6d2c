/*
 * Handles "refreshWxAccessToken" by asking the Weixin manager to refresh the access token. The
 * manager's login result callbacks are turned into a single "state" reply to the caller.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.oauth.common.LoginResultCallback
import com.tencent.news.oauth.weixin.WeixinManager
import org.json.JSONObject

/**
 * 注册 refreshWxAccessToken
 */
@Protocol(name = "refreshWxAccessToken")
class RefreshWxAccessTokenAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // The wrapper holds the caller's callback, so the reply arrives only when the manager
        // reports an outcome.
        val refreshCallback = TokenRefreshCallback(callback)
        WeixinManager.getInstance().doRefreshAccessToken(refreshCallback, false)
    }

    /**
     * Maps each outcome to a state string: success gives "1", while failure and cancellation both
     * give "0".
     */
    private class TokenRefreshCallback(private val mListener: ResultCallback) : LoginResultCallback {
        override fun onSuccess() {
            notifyResult("1")
        }

        override fun onFail() {
            notifyResult("0")
        }

        // A cancelled refresh did not refresh the token either.
        override fun onCancel() {
            notifyResult("0")
        }

        /**
         * The reply is a one-entry map such as state=1, sent with invoke rather than
         * callbackSuccess, so callers read the outcome from the state value.
         */
        private fun notifyResult(state: String) {
            val result = hashMapOf("state" to state)
            mListener.invoke(result)
        }
    }
}
