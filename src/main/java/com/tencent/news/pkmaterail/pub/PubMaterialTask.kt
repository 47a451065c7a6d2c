/*
 * Runs the publish step of a pk material task. It checks the required fields, then posts them as
 * JSON to the material sync endpoint and handles the reply through its own callback methods. When
 * the response code is 0, the returned material UID is stored in the result and success is
 * reported. Every other outcome, including a rejected response, a request error or a cancellation,
 * is reported as an error.
 */
package com.tencent.news.pkmaterail.pub

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.paike.task.Model.PubMaterialModel
import com.tencent.news.utils.LogUtils
import com.tencent.news.videoupload.api.iPaikeHost
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.news.videoupload.api.task.SubTask
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * pk赛事发布素材的子任务
 */
open class PubMaterialTask(
    data: PubMaterialTaskData,
    result: PubMaterialResult
) : SubTask<PubMaterialTaskData, PubMaterialResult>(data, result), ResponseCallback<PubMaterialModel> {

    companion object {
        const val TAG = "PubMaterialTask"

        // PK赛事素材的thirdType
        const val THIRD_TYPE_PK = 7
    }

    /**
     * 参数校验
     */
    fun isParamValid(): Boolean {
        data.apply {
            // The required fields are thirdUid, videoId, title, at least one of large or largeVt,
            // cateId, subCateId and visibleRange. For example, a vertical video with only largeVt
            // set passes. Description, duration, thirdCateId and md5 may be empty.
            if (thirdUid.isNullOrEmpty() || videoId.isNullOrEmpty() || title.isNullOrEmpty() ||
                (large.isNullOrEmpty() && largeVt.isNullOrEmpty()) ||
                cateId.isNullOrEmpty() || subCateId.isNullOrEmpty() || visibleRange.isNullOrEmpty()
            ) {
                // The whole data object is logged as JSON, so the warning shows which field is
                // missing.
                LogUtils.logWarn(TAG, "param not Valid json:" + GsonProvider2.getGson().toJson(data))
                return false
            }
        }
        return true
    }

    override fun run() {
        super.run()
        // Start is reported before validation, so a run with invalid params reports start followed
        // at once by an error.
        notifyStart()
        startPubMaterial()
    }

    // 发布赛事素材
    open fun startPubMaterial() {
        // 参数校验
        if (!isParamValid()) {
            // No request is built in this case, and the error is reported synchronously without a
            // code.
            notifyError("PubMaterialTask param invalid")
            return
        }

        // 构建请求
        JsonPostRequestBuilder<PubMaterialModel>(iPaikeHost + "/v1/material/videoMaterialAcs/syncClient")

            .addJsonParam("thirdUID", data.thirdUid)
            .addJsonParam("videoID", data.videoId)
            .addJsonParam("thirdType", THIRD_TYPE_PK)
            .addJsonParam("title", data.title)
            .addJsonParam("description", data.description)
            .addJsonParam("duration", data.duration)
            .addJsonParam("large", data.large)
            .addJsonParam("largeVt", data.largeVt)
            .addJsonParam("cateID", data.cateId)
            .addJsonParam("subCateID", data.subCateId)
            .addJsonParam("thirdCateID", data.thirdCateId)
            .addJsonParam("visibleRange", data.visibleRange)
            .addJsonParam("isVertical", data.isVertical)
            .addJsonParam("md5", data.md5)
            .addJsonParam("platForm", "news")
            .responseOnMain(false)
            .response(this)
            .jsonParser {
                // The body is parsed by this class instead of a default parser, which lets parse
                // log the raw text first.
                parse(it)
            }
            .build()
            .start()
    }

    fun parse(json: String?): PubMaterialModel {
        LogUtils.logVerbose(TAG, "PubMaterialTask  json:" + json)
        return GsonProvider2.getGson().fromJson(json, PubMaterialModel::class.java)
    }

    override fun onSuccess(request: TNRequest<PubMaterialModel>?, result: CommandResult<PubMaterialModel>?) {
        // Only code 0 counts as success; a null result or null data falls through to the error
        // branch with code -1.
        if (result?.data?.getCode() == 0) {
            // A response with no data object or no UID still reports success, but stores an empty
            // material ID.
            getResult().materialId = result.data.data?.videoMaterialUID ?: ""
            notifySuccess()
        } else {
            notifyError("PubMaterialTask data error! ${result?.data?.getMsg()}", result?.data?.getCode() ?: -1)
        }
    }

    override fun onError(request: TNRequest<PubMaterialModel>?, result: CommandResult<PubMaterialModel>?) {
        // Network failures are reported with the error message only and no explicit code.
        notifyError("PubMaterialTask onError! ${result?.error?.message}")
    }

    override fun onCanceled(
        request: TNRequest<PubMaterialModel>?,
        result: CommandResult<PubMaterialModel>?
    ) {
        // Cancellation takes the same error path, so callers cannot tell it apart from a failure
        // except by the message.
        notifyError("PubMaterialTask onCanceled!")
    }
}
