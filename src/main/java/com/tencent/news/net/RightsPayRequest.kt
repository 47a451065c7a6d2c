/*
 * Creates a VIP order by sending caller parameters to vip/order on the rHost base URL with a
 * connect timeout of 5000. It parses the JSON reply into RightsPayParams and delivers it on the
 * main thread. The callback gives the caller the inner PayParamsData on code 0 and calls onFail
 * otherwise. It also shows toasts for timeouts and failed orders, and logs the current user out
 * when the server answers 1204.
 */
package com.tencent.news.net

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.AccountLogoutManager
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object RightsPayRequest {

    fun createOrder(params: HashMap<String, Any>?, onSuccess: Action1<PayParamsData>, onFail: Action0?) {
        // Parameters go through appendParams, so values of any type are accepted and a null map
        // sends none.
        appendParams(JsonRequest<RightsPayParams>(HostConfig.getUrls().rHost + "vip/order"), params)
                .jsonParser {
                    parseRightsPayParams(it)
                }.responseOnMain(true).connectTimeout(5000).also {
                    // The same onFail serves as both the empty and the failure action.
                    it.response(RightsPayCallback(onFail, onSuccess, onFail))
                }.submit()
    }

    private fun parseRightsPayParams(json: String): RightsPayParams {
        return GsonProvider.getGsonInstance().fromJson(json, RightsPayParams::class.java)
    }

    private class RightsPayCallback(private val emptyAction: Action0?, private val dataAction: Action1<PayParamsData>, private val failAction: Action0?) : ResponseCallback<RightsPayParams> {

        override fun onError(tnRequest: TNRequest<RightsPayParams?>?, result: CommandResult<RightsPayParams>?) {
            // Only a network timeout shows the "timed out, please retry" toast; every error,
            // timeout or not, then calls onFail.
            if (result?.getHttpCode() == HttpCode.ERROR_NET_TIMEOUT) {
                ToastHelper2.getInstance().showIfEnabled("超时请重试")
            }
            failAction?.call()
            LogFacade.error("RightsPayRequest", "status: ${result?.error} msg: ${result?.getMessage()}")
        }

        override fun onSuccess(tnRequest: TNRequest<RightsPayParams?>?, result: CommandResult<RightsPayParams>?) {
            result?.data?.let {
                // A null code counts as nonzero here. With code 0 but null data, no caller action
                // runs.
                if (it.code?.toInt() != 0) {
                    emptyAction?.call()
                } else {
                    it.data?.let { PayParamsData ->
                        dataAction.call(PayParamsData)
                    }
                }
                // 1204: the login state is no longer valid, so the current account is logged out
                if (it.code?.toInt() == 1204) {
                    AccountLogoutManager.logoutCurrentUser()
                }
                // Runs after the logout above. Code 1204 shows the message asking the user to log
                // in and retry; any other nonzero code, null included, shows a plain order-failed
                // message.
                if (it.code?.toInt() != 0) {
                    ToastHelper2.getInstance().showIfEnabled(if (it.code?.toInt() == 1204) "生成订单失败,请登录后重试" else "生成订单失败")
                }
                // Logged at error level for every parsed reply, code 0 included.
                LogFacade.error("RightsPayRequest", "status[ code: ${it.code}  msg: ${it.msg} ]")
            }
        }

        /**
         * A cancelled request calls neither action.
         */
        override fun onCanceled(tnRequest: TNRequest<RightsPayParams?>?, result: CommandResult<RightsPayParams?>?) {
        }

    }

}
