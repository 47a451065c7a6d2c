/*
 * Asks vip/is_user_sub_media whether the user subscribes to a media account, sending params as the
 * request body. It parses the reply into RightsRelationData on the main thread. The callback keeps
 * the same params map and copies media_suid and product_id from it onto the returned UserSubData
 * before calling onSuccess. The result thus carries the identifiers it was requested with.
 * Transport errors and nonzero codes call onFail.
 */
package com.tencent.news.net

import com.tencent.news.helper.ReportHelper2
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.vip.data.RightsRelationData
import com.tencent.news.vip.data.UserSubData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object UserSubRequest {

    fun checkUserSubMedia(params: HashMap<String, String>, onSuccess: Action1<UserSubData>, onFail: Action0?) {
        JsonRequest<RightsRelationData>(HostConfig.getUrls().rHost + "vip/is_user_sub_media").addBodyParams(params, null, false)
                .jsonParser {
                    parseRightsRelation(it)
                }.responseOnMain(true).also {
                    // The callback holds the caller's map itself, so changes made to it before the
                    // reply arrives show up in the fields set on success.
                    it.response(UserSubCallback(onFail, params, onSuccess, onFail))
                }.submit()
    }

    private fun parseRightsRelation(json: String): RightsRelationData {
        return GsonProvider.getGsonInstance().fromJson(json, RightsRelationData::class.java)
    }

    private class UserSubCallback(private val emptyAction: Action0?, private val params: HashMap<String, String>, private val dataAction: Action1<UserSubData>, private val failAction: Action0?) : ResponseCallback<RightsRelationData> {

        override fun onError(tnRequest: TNRequest<RightsRelationData?>?, result: CommandResult<RightsRelationData>?) {
            failAction?.call()
            LogFacade.error("RightsRelationRequest", "status: ${result?.error} msg: ${result?.getMessage()}")
        }

        override fun onSuccess(tnRequest: TNRequest<RightsRelationData?>?, result: CommandResult<RightsRelationData>?) {
            result?.data?.let {
                // A null code counts as nonzero; with code 0 but null data, nothing is delivered.
                if (it.code?.toInt() != 0) {
                    emptyAction?.call()
                } else {
                    it.data?.let { rightsRelationData ->
                        rightsRelationData.cpSuid = params["media_suid"]
                        rightsRelationData.productId = params["product_id"] ?: ""
                        dataAction.call(rightsRelationData)
                    }
                }
                // Reported for every parsed reply, after the caller's action.
                ReportHelper2.reportEvent("RightsRelationRequest", "code: ${it.code}  msg: ${it.msg}")
            }
        }

        /**
         * A cancelled request calls neither action.
         */
        override fun onCanceled(tnRequest: TNRequest<RightsRelationData?>?, result: CommandResult<RightsRelationData?>?) {
        }

    }

}
