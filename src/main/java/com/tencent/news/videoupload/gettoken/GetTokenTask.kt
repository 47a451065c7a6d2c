package com.tencent.news.videoupload.gettoken

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.paike.task.Model.GetTokenModel
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.TNewsHost
import com.tencent.news.videoupload.api.gettoken.GetTokenResult
import com.tencent.news.videoupload.api.gettoken.GetTokenTaskData
import com.tencent.news.videoupload.api.gettoken.IGetTokenTask
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.news.videoupload.api.task.SubTask
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 获取视频上传token的子任务
 */
open class GetTokenTask(
    data: GetTokenTaskData,
    result: GetTokenResult
) : SubTask<GetTokenTaskData, GetTokenResult>(data, result), IGetTokenTask, ResponseCallback<GetTokenModel> {

    companion object {
        const val TAG = "GetTokenTask"
    }

    override fun hasGotToken(): Boolean {
        return !getResult().key.isNullOrEmpty()
    }

    override fun run() {
        super.run()
        notifyStart()
        JsonPostRequestBuilder<GetTokenModel>(TNewsHost + "/api/v1/video/upload/token")
            .addJsonParam("tokenType", data.getTokenType())
            .addJsonParam("reqId", data.getReqId())
            .responseOnMain(false)
            .response(this)
            .jsonParser {
                LogUtils.logVerbose(TAG, "GetTokenTask json:$it")
                GsonProvider2.getGson().fromJson(it, GetTokenModel::class.java)
            }
            .build()
            .start()
    }

    override fun onSuccess(request: TNRequest<GetTokenModel>?, result: CommandResult<GetTokenModel>?) {
        val model = result?.data
        val tokenData = model?.data
        // Only code 0 with a key counts as success; the request id is handed on to the upload.
        if (model?.getCode() == 0 && !tokenData?.key.isNullOrEmpty()) {
            getResult().reqId = data.getReqId()
            getResult().key = tokenData?.key
            getResult().setKeyVersion(tokenData?.keyVersion ?: 0)
            notifySuccess()
        } else {
            notifyError("GetTokenTask data error! ${model?.getMsg()}", model?.getCode() ?: -1)
        }
    }

    override fun onError(request: TNRequest<GetTokenModel>?, result: CommandResult<GetTokenModel>?) {
        notifyError("GetTokenTask onError! ${result?.error?.message}")
    }

    override fun onCanceled(request: TNRequest<GetTokenModel>?, result: CommandResult<GetTokenModel>?) {
        notifyError("GetTokenTask onCanceled!")
    }
}
