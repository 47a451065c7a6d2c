/*
 * Asks the server whether the current creator profile may be changed, then acts on the answer.
 * startCheck posts a request to the cp_change_info_check endpoint and parses the JSON reply into
 * CpProfileData through parseProfile. On the main thread it then opens a page, shows a toast or
 * only logs. checkRequest tracks one check at a time: starting a new check cancels the previous
 * one, and cancelCheck cancels whatever is pending.
 */
package com.tencent.news.ui.cp.loader

import android.app.Activity
import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.biz.user.api.model.ActionClassification
import com.tencent.news.biz.user.api.model.CpProfileData
import com.tencent.news.constants.UrlConstants
import com.tencent.news.favor.FavorLog
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.my.utils.UserLogUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlin.jvm.JvmStatic

object CpProfileChecker {

    /**
     * Holds the single outstanding check so it can be cancelled; each callback sets it back to
     * null.
     */
    @JvmStatic
    private var checkRequest: TNRequest<CpProfileData>? = null

    @JvmStatic
    fun cancelCheck() {
        checkRequest?.cancelRequest()
    }

    @JvmStatic
    fun startCheck(context: Context?) {
        // Cancels any earlier check before replacing it, so only the newest reply is tracked.
        checkRequest?.cancelRequest()
        checkRequest = TNRequest.PostRequest<CpProfileData>("${UrlConstants.readHostUrl}/api/v1/creation/cp_change_info_check")
            .jsonParser { parseProfile(it) }
            .responseOnMain(true)
            .response(object : ResponseCallback<CpProfileData> {
                override fun onSuccess(cmd: TNRequest<CpProfileData>?, response: CommandResult<CpProfileData>?) {
                    // The identity check stops a late callback from an older request from clearing
                    // a newer request started after it.
                    if (checkRequest === cmd) checkRequest = null
                    val cpProfileData = response?.data
                    val actionType = cpProfileData?.data?.actionInfo?.action
                    // A missing body, a non-zero ret or a blank action counts as failure and is
                    // passed to onError, which only logs.
                    if (cpProfileData == null ||
                        cpProfileData.ret != 0 ||
                        actionType.isNullOrBlank()
                    ) {
                        onError(cmd, response)
                        return
                    }

                    // CONTINUE navigates. With a url the router opens it directly; without one,
                    // the profile edit page receives the detail data as the CP_EDIT_PROFILE extra.
                    if (actionType == ActionClassification.CONTINUE.type) {
                        val actionUrl = cpProfileData.data?.actionInfo?.url
                        // 未下发跳转链接时，打开资料编辑页
                        if (actionUrl.isNullOrBlank()) {
                            val detailPageData = cpProfileData.data?.detail
                            if (detailPageData == null) {
                                UserLogUtils.logWarn("CP编辑资料", "数据缺失 detailPageData为空")
                                ToastHelper2.getInstance().showWithDuration("网络异常，请稍后再试", 0)
                                return
                            }
                            // If the caller gives no Activity and ActivityMonitor has none, the
                            // method returns here silently and skips the success log below.
                            RouterFacade.requestFromString(resolveActivity(context) ?: return, "/user/cp/profile")
                                .withExtra("CP_EDIT_PROFILE", detailPageData)
                                .navigate()
                        } else {
                            RouterFacade.requestFromString(resolveActivity(context) ?: return, cpProfileData.data?.actionInfo?.url).navigate()
                        }
                    } else if (actionType == ActionClassification.TOAST.type) {
                        ToastHelper2.getInstance().showWithDuration(cpProfileData.data?.actionInfo?.content, 0)
                    } else {
                        // Any action type other than CONTINUE or TOAST gets the same fallback
                        // toast as missing detail data.
                        ToastHelper2.getInstance().showWithDuration("网络异常，请稍后再试", 0)
                    }

                    UserLogUtils.logWarn("CP编辑资料", "成功 ret=${cpProfileData?.ret}, checkInfo=$cpProfileData")
                }

                override fun onError(cmd: TNRequest<CpProfileData>?, response: CommandResult<CpProfileData>?) {
                    if (checkRequest === cmd) checkRequest = null
                    val cpProfileData = response?.data
                    FavorLog.logInfo("CP编辑资料", "失败 ret=${cpProfileData?.ret}, errMsg=${cpProfileData?.getErrMsg()}")
                }

                override fun onCanceled(cmd: TNRequest<CpProfileData>?, response: CommandResult<CpProfileData>?) {
                    if (checkRequest === cmd) checkRequest = null
                    val cpProfileData = response?.data
                    FavorLog.logInfo("CP编辑资料", "手动取消 ret=${cpProfileData?.ret}, errMsg=${cpProfileData?.getErrMsg()}")
                }
            }).build()

        checkRequest?.start()
    }

    @JvmStatic
    fun parseProfile(jsonStr: String?): CpProfileData? {
        val gson = com.tencent.news.gson.GsonProvider2.getGson()
        // Gson returns null for null or empty input.
        return gson.fromJson(jsonStr, CpProfileData::class.java)
    }

    /**
     * Uses the given context when it is an Activity; otherwise falls back to the current alive
     * activity, which may be null.
     */
    private fun resolveActivity(context: Context?): Activity? {
        return if (context is Activity) {
            context
        } else {
            ActivityMonitor.getCurrentAliveActivity()
        }
    }
}
