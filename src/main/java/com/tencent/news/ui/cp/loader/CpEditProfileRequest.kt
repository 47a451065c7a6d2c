package com.tencent.news.ui.cp.loader

import com.tencent.news.biz.user.api.model.UpdateResult
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.ui.cp.viewmodel.CpProfileViewModel
import com.tencent.news.ui.my.utils.UserLogUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * Submits one change of a CP's profile (nick, head or description). On success the page's state
 * takes the new value (under review again) and the caller hears of it; a failure shows a tip.
 */
object CpEditProfileRequest {

    enum class UpdateProfileType(val key: String) {
        NICK("nick"),
        HEAD("head"),
        DESC("desc"),
    }

    interface Callback {
        fun onSuccess(result: UpdateResult)
    }

    interface UpdateCallback : Callback

    @JvmStatic
    fun sendUpdateRequest(viewModel: CpProfileViewModel, updateType: UpdateProfileType, value: String, callback: Callback) {
        TNRequest.PostRequest<UpdateResult>("${UrlConstants.readHostUrl}/api/v1/creation/cp_change_info")
            .addBodyParams("type", updateType.key)
            .addBodyParams("value", value)
            .jsonParser { GsonProvider2.getGson().fromJson(it, UpdateResult::class.java) }
            .responseOnMain(true)
            .response(object : ResponseCallback<UpdateResult> {
                override fun onSuccess(request: TNRequest<UpdateResult>?, response: CommandResult<UpdateResult>?) {
                    val result = response?.data
                    if (result == null || result.ret != 0) {
                        onError(request, response)
                        return
                    }
                    when (updateType) {
                        UpdateProfileType.NICK -> viewModel.updateNick(value)
                        UpdateProfileType.HEAD -> viewModel.updateHead(value)
                        UpdateProfileType.DESC -> viewModel.updateDesc(value)
                    }
                    UserLogUtils.logInfo("CP编辑资料", "修改成功 type=${updateType.key}")
                    callback.onSuccess(result)
                }

                override fun onError(request: TNRequest<UpdateResult>?, response: CommandResult<UpdateResult>?) {
                    val result = response?.data
                    UserLogUtils.logWarn("CP编辑资料", "修改失败 type=${updateType.key}, ret=${result?.ret}, errMsg=${result?.getErrMsg()}")
                    val tip = result?.info?.takeIf { it.isNotBlank() } ?: "网络异常，请稍后再试"
                    ToastHelper2.getInstance().showWithDuration(tip, 0)
                }

                override fun onCanceled(request: TNRequest<UpdateResult>?, response: CommandResult<UpdateResult>?) {
                    UserLogUtils.logInfo("CP编辑资料", "修改取消 type=${updateType.key}")
                }
            }).build().start()
    }
}
