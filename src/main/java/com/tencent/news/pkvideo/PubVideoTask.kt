/*
 * Runs the publish step of a video task. run reports start, then startPubVideo checks the required
 * fields of PubVideoTaskData and posts them as JSON to the works publish endpoint on the news
 * host. The reply is parsed with Gson into PubVideoModel. A code of 0 copies the article ID into
 * PubVideoResult and reports success, while a non-zero code, an empty response, a request error or
 * a cancellation reports an error.
 */
package com.tencent.news.pkvideo

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.getTNewsHost
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.news.videoupload.api.task.SubTask
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

open class PubVideoTask(
    data: PubVideoTaskData,
    result: PubVideoResult
) : SubTask<PubVideoTaskData, PubVideoResult>(data, result), ResponseCallback<PubVideoModel> {


    override fun run() {
        super.run()
        notifyStart()
        startPubVideo()
    }

    open fun startPubVideo() {
        // Invalid input never reaches the network; the task ends through notifyError instead.
        if (!isParamValid()) {
            notifyError("PubVideoTask param invalid")
            return
        }
        val data: PubVideoTaskData = this.data
        // Some body keys differ from the data field names: md5 is sent as sha and imgThirdUrl as
        // imgThirdURL.
        JsonPostRequestBuilder<PubVideoModel>(getTNewsHost() + "/v1/works/om/video/publish")
            .addJsonParam("vid", data.vid)
            .addJsonParam("videoID", data.videoId)
            .addJsonParam("title", data.title)
            .addJsonParam("imgThirdURL", data.imgThirdUrl)
            .addJsonParam("imgDirect", data.imgDirect)
            .addJsonParam("newcat", data.newcat)
            .addJsonParam("newsubcat", data.newsubcat)
            .addJsonParam("sha", data.md5)
            .addJsonParam("fileSize", data.fileSize)
            .addJsonParam("importType", data.importType)
            .addJsonParam("materialID", data.materialId)
            .responseOnMain(false)
            .response(this)
            .jsonParser {
                // The raw response text becomes a PubVideoModel here, before onSuccess sees it.
                parse(it)
            }
            .build()
            .start()
    }

    fun isParamValid(): Boolean {
        // Only these six fields are required; md5, fileSize, importType and materialId are not
        // checked.
        val valid = !(data.vid.isNullOrEmpty() || data.title
            .isNullOrEmpty() || data.videoId.isNullOrEmpty() || data.newcat
            .isNullOrEmpty() || data.newsubcat
            .isNullOrEmpty() || data.imgThirdUrl.isNullOrEmpty())
        if (!valid) {
            // The whole task data is logged as JSON to show which field was empty.
            LogUtils.logError(TAG, "param not Valid json:" + GsonProvider2.getGson().toJson(data), null)
        }
        return valid
    }

    fun parse(json: String?): PubVideoModel {
        LogUtils.logVerbose(TAG, "PubVideoTask  json:$json")
        return GsonProvider2.getGson().fromJson(json, PubVideoModel::class.java)
    }

    override fun onSuccess(request: TNRequest<PubVideoModel>?, response: CommandResult<PubVideoModel?>?) {
        if (response != null && response.getData() != null) {
            val model: PubVideoModel? = response.getData()
            // The model is non-null here, so this fires on any non-zero server code and passes
            // that code on to notifyError.
            if (model?.getCode() != 0) {
                notifyError("PubVideoTask data error!${response?.getData()?.getMsg()}", model?.getCode() ?: -1)
                return
            }
            val result = getResult()
            // A missing data block or article ID is stored as an empty string rather than failing
            // the task.
            result.setArticleID(model?.getData()?.getArticleID() ?: "")
            notifySuccess()
            return
        }
        // Reached when the response or its parsed body is null; -1 marks that no server code was
        // available.
        notifyError("PubVideoTask data error!${response?.getData()?.getMsg()}", -1)
    }

    override fun onError(request: TNRequest<PubVideoModel>?, response: CommandResult<PubVideoModel?>?) {
        // Request failures report only the error message, with no code.
        notifyError("PubVideoTask onError!${response?.getError()?.message}")
    }

    override fun onCanceled(request: TNRequest<PubVideoModel?>?, response: CommandResult<PubVideoModel?>?) {
        notifyError("PubVideoTask onCanceled!")
    }

    companion object {
        const val TAG = "PubVideoTask"
    }
}

// 导入类型，用来区分视频来源
const val PK_IMPORT_TYPE_FROM_MATERIAL = 1 // 来自素材库
const val PK_IMPORT_TYPE_FROM_PRODUCT = 2 // 来自产品导入
