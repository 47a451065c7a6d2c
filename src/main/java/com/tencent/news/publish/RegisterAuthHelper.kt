/*
 * Checks the user's creation status before posting and may show an authentication dialog.
 * startAuthCheck sends a request through requestUserInfo, and parseUserInfo turns the response
 * into a UserInfoModel with Gson, delivered on the main thread. A response that passes
 * isAuthSuccess has its action info handed to showAuthDialog; every other outcome is only logged.
 * The dialog appears only for toast-type action info with complete fields, queued through
 * PopupManager at priority 599.
 */
package com.tencent.news.publish

import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.UserInfoModel
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.videoupload.api.TNewsHost
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object RegisterAuthHelper {

    /**
     * 开始请求用户的认证信息
     */
    @JvmStatic
    fun startAuthCheck() {
        requestUserInfo(object : ResponseCallback<UserInfoModel> {
            override fun onCanceled(request: TNRequest<UserInfoModel>, result: CommandResult<UserInfoModel>?) {
                PublishLog.logInfo("注册认证弹窗", "onCanceled")
            }

            override fun onError(request: TNRequest<UserInfoModel>, result: CommandResult<UserInfoModel>?) {
                // With no result or no data the logged message is empty; otherwise it carries the
                // server code and msg.
                val tips = result?.data?.let {
                    StringUtil.formatSafe("code=%s, msg=%s", it.code, it.msg)
                } ?: ""
                PublishLog.logInfo("注册认证弹窗", tips)
            }

            override fun onSuccess(request: TNRequest<UserInfoModel>, result: CommandResult<UserInfoModel>?) {
                if (isAuthSuccess(result)) {
                    // The dialog is attached to whichever activity is alive when the response
                    // arrives, which may differ from the one that started the check.
                    val activity = ActivityMonitor.getCurrentAliveActivity()
                    // 此时数据已经被反序列化完成
                    val actionInfo = result?.data?.data?.actionInfo
                    RegisterAuthHelper.showAuthDialog(activity, actionInfo)
                } else {
                    // A response that arrived but has a non-zero code or null data is routed to
                    // onError, so it is logged the same way as a failed request.
                    onError(request, result)
                }
            }
        })
    }

    @JvmStatic
    fun requestUserInfo(callback: ResponseCallback<UserInfoModel>) {
        val host = TNewsHost
        val url = "$host/api/v1/app/creation/userinfo_check"
        JsonRequest<UserInfoModel>(url)
            .addParam("suid", SuidFetcher.getInstance().suid)
            .addParam("operation", "post")
            .responseOnMain(true)// 回调到主线程
            .response(callback)
            .jsonParser { content -> parseUserInfo(content) }
            .build().start()
    }

    internal fun parseUserInfo(content: String?): UserInfoModel? {
        // Gson returns null for null or empty content, which isAuthSuccess then treats as failure.
        return GsonProvider.getGsonInstance()
            .fromJson(content, UserInfoModel::class.java)
    }

    /**
     * code=0且data不为空时视为成功
     */
    @JvmStatic
    fun isAuthSuccess(result: CommandResult<UserInfoModel>?): Boolean {
        val data = result?.data ?: return false
        if (data.code != 0) return false
        return data.data != null
    }

    private fun showAuthDialog(context: Context, info: UserInfoModel.Data.ActionInfo?) {
        if (!ActionInfoRules.isToastAction(info)) {
            val msg = "认证弹窗失败，action=${info?.action}, content=${info?.content}"
            PublishLog.logInfo("showAuthenticationDialog", msg)
            return
        }
        val dialog = OmStateDialogV2()
        val item = PopDialogItem.Builder(context)
            .setPopUpView(dialog)
            .setPriority(599) // 优先级：599、认证弹窗
            .build()
        PopupManager.getOrCreate(context).showWithPriority(item)
        // The !! cannot fail here, because isToastAction returns false for null info and the
        // method returned early above. bindInfo runs after the item has been handed to
        // PopupManager.
        dialog.bindInfo(info!!)
    }
}
