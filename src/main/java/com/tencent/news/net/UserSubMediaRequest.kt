/*
 * Fetches the index of media the user subscribes to from vip/user_subscribed_media_index on the
 * rHost base URL, sending no parameters. It parses the JSON with the shared Gson instance into
 * RightsAllRelationData and delivers it on the main thread. The callback passes the inner
 * UserSubMediaData to onSuccess only when the code is 0 and data is present. It calls onFail on
 * transport errors or a nonzero code, and reports each parsed reply.
 */
package com.tencent.news.net

import com.tencent.news.helper.ReportHelper2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.vip.data.RightsAllRelationData
import com.tencent.news.vip.data.UserSubMediaData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object UserSubMediaRequest {

    fun fetchUserSubMediaIndex(onSuccess: Action1<UserSubMediaData>, onFail: Action0?) {
        JsonRequest<RightsAllRelationData>(HostConfig.getUrls().rHost + "vip/user_subscribed_media_index").jsonParser {
            parseRightsAllRelation(it)
        }.responseOnMain(true).also {
            // onFail is passed as both the empty and the failure action, so both cases look the
            // same to the caller.
            it.response(UserSubMediaCallback(onFail, onSuccess, onFail))
        }.submit()
    }

    private fun parseRightsAllRelation(json: String): RightsAllRelationData {
        return GsonProvider.getGsonInstance().fromJson(json, RightsAllRelationData::class.java)
    }

    private class UserSubMediaCallback(private val emptyAction: Action0?, private val dataAction: Action1<UserSubMediaData>, private val failAction: Action0?) : ResponseCallback<RightsAllRelationData> {

        override fun onError(tnRequest: TNRequest<RightsAllRelationData?>?, result: CommandResult<RightsAllRelationData>?) {
            failAction?.call()
            LogFacade.error("RightsAllRelationRequest", "status: ${result?.error} msg: ${result?.getMessage()}")
        }

        override fun onSuccess(tnRequest: TNRequest<RightsAllRelationData?>?, result: CommandResult<RightsAllRelationData>?) {
            // A null result or null parsed body runs no action and sends no report.
            result?.data?.let {
                // A null code also counts as nonzero and reaches emptyAction.
                if (it.code?.toInt() != 0) {
                    emptyAction?.call()
                } else {
                    it.data?.let { allRelationData ->
                        dataAction.call(allRelationData)
                    }
                }
                // Reported after the caller's action, whatever the code.
                ReportHelper2.reportEvent("RightsAllRelationRequest", "code: ${it.code}  msg: ${it.msg}")
            }
        }

        /**
         * A cancelled request calls neither action.
         */
        override fun onCanceled(tnRequest: TNRequest<RightsAllRelationData?>?, result: CommandResult<RightsAllRelationData?>?) {
        }
    }
}
