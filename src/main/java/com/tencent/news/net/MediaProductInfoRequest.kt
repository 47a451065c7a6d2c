/*
 * Posts optional body parameters to vip/media_product_info on the rHost base URL. It parses the
 * JSON reply into RightsChoose with the shared Gson instance and hands it to a private callback on
 * the main thread. The callback turns the reply into one of two outcomes for the caller: the inner
 * RightsChooseData when the code is 0, or the onFail action for transport errors and nonzero
 * codes.
 */
package com.tencent.news.net

import com.tencent.news.helper.ReportHelper2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object MediaProductInfoRequest {

    fun fetchMediaProductInfo(params: HashMap<String, String>?, onSuccess: Action1<RightsChooseData>, onFail: Action0?) {
        JsonRequest<RightsChoose>(HostConfig.getUrls().rHost + "vip/media_product_info").addBodyParams(params, null, false)
                .jsonParser {
                    parseRightsChoose(it)
                }.responseOnMain(true).also {
                    // onFail fills both the empty and the failure slot, so the caller gets the
                    // same signal for a network error and a nonzero server code.
                    it.response(MediaProductInfoCallback(onFail, onSuccess, onFail))
                }.submit()
    }

    private fun parseRightsChoose(json: String): RightsChoose {
        return GsonProvider.getGsonInstance().fromJson(json, RightsChoose::class.java)
    }

    private class MediaProductInfoCallback(private val emptyAction: Action0?, private val dataAction: Action1<RightsChooseData>, private val failAction: Action0?) : ResponseCallback<RightsChoose> {

        override fun onError(tnRequest: TNRequest<RightsChoose?>?, result: CommandResult<RightsChoose>?) {
            failAction?.call()
            LogFacade.error("RightsChooseRequest", "status: ${result?.error} msg: ${result?.getMessage()}")
        }

        override fun onSuccess(tnRequest: TNRequest<RightsChoose?>?, result: CommandResult<RightsChoose>?) {
            // A null result or a null parsed body skips both actions and the report below.
            result?.data?.let {
                // A null code also lands here, since null != 0; with code 0 but null data, neither
                // action runs.
                if (it.code?.toInt() != 0) {
                    emptyAction?.call()
                } else {
                    it.data?.let { rightsChooseData ->
                        dataAction.call(rightsChooseData)
                    }
                }
                // Runs after the caller's action, for zero and nonzero codes alike.
                ReportHelper2.reportEvent("RightsChooseRequest", "code: ${it.code}  msg: ${it.msg}")
            }
        }

        /**
         * A cancelled request calls neither action.
         */
        override fun onCanceled(tnRequest: TNRequest<RightsChoose?>?, result: CommandResult<RightsChoose?>?) {
        }

    }

}
