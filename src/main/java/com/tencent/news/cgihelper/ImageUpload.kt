/*
 * Uploads article images to multipart upload endpoints and reports the outcome through an
 * ImageUploadCallback. uploadImages takes the first path and passes it to uploadImageByType. There
 * the numeric type chooses the body-image or cover-image endpoint, and the same number goes back
 * to the callback as the index. Each upload attaches the file through an interceptor and "parses"
 * the response by returning its raw text, so onUploaded receives the whole response body.
 */
package com.tencent.news.cgihelper

import com.tencent.news.api.UploadImageHelper
import com.tencent.news.extension.isTrue
import com.tencent.news.model.PublishData
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.pubarticle.PublishFloatWindowNotifier
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.videoupload.api.getTNewsHost
import com.tencent.okhttp3.MultipartBody
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 图片上传 CGI helper.
 */

/** 上传文章正文图片 */
fun uploadContentImage(path: String, callback: ImageUploadCallback, index: Int) {
    // isRetImgAttr=1 is always sent. The file part is not added by addPart; the interceptor adds
    // it under form field "file", tagged "contentPic".
    TNRequest.upload<String>(getTNewsHost() + "/v1/works/om/img/body/file_upload")
        .addPart(MultipartBody.Part.createFormData("isRetImgAttr", "1"))
        .addTNInterceptor(
            UploadImageHelper.UploadImageInterceptor(path, "file", "contentPic")
        )
        .responseOnMain(true)
        .jsonParser { json -> parseContentImageResponse(json) }
        .response(object : ResponseCallback<String> {
            override fun onSuccess(request: TNRequest<String>?, result: CommandResult<String>) {
                // result.data is the unchanged response text from parseContentImageResponse, not
                // an extracted URL, so the receiver of onUploaded must parse it.
                callback.onUploaded(result.data, index)
            }

            override fun onCanceled(request: TNRequest<String>?, result: CommandResult<String>?) {
                // Cancel and error act the same here: log the status code (result may be null) and
                // report failure. Unlike the cover upload, no float-window event is posted.
                PublishLog.logInfo("publish ImageUploader", "uploadContentImg fail ${result?.statusCode}")
                callback.onFailure()
            }

            override fun onError(request: TNRequest<String>?, result: CommandResult<String>?) {
                PublishLog.logInfo("publish ImageUploader", "uploadContentImg fail ${result?.statusCode}")
                callback.onFailure()
            }
        }).build().start()
}

/** 上传文章封面图片, 竖版封面使用 opCode "169", 否则 "157" */
fun uploadCoverImage(path: String, callback: ImageUploadCallback, index: Int, publishData: PublishData?) {
    // Example: with isVerticalCover true the opCode is "169"; when it is false, the opCode is
    // "157".
    uploadCoverImageWithOpCode(
        path,
        callback,
        index,
        if (publishData?.isVerticalCover.isTrue()) "169" else "157",
        publishData,
    )
}

/** 上传文章封面图片, 直接指定 opCode */
fun uploadCoverImageWithOpCode(
    path: String,
    callback: ImageUploadCallback,
    index: Int,
    opCode: String,
    publishData: PublishData?,
) {
    // Cover uploads send opCode together with isRetImgAttr=1 and isUpOrg=1, and the interceptor
    // attaches the file under "file" with the "coverPic" tag.
    TNRequest.upload<String>(getTNewsHost() + "/v1/works/om/img/cover/file_upload")
        .addPart(MultipartBody.Part.createFormData("opCode", opCode))
        .addPart(MultipartBody.Part.createFormData("isRetImgAttr", "1"))
        .addPart(MultipartBody.Part.createFormData("isUpOrg", "1"))
        .addTNInterceptor(
            UploadImageHelper.UploadImageInterceptor(path, "file", "coverPic")
        )
        .responseOnMain(true)
        .jsonParser { json -> parseCoverImageResponse(json) }
        .response(object : ResponseCallback<String> {
            override fun onSuccess(request: TNRequest<String>, result: CommandResult<String>) {
                callback.onUploaded(result.data, index)
            }

            // Both failure paths call onFailure first. They then post separate cancel and error
            // events to the float-window notifier, but only when publishData was supplied.
            override fun onCanceled(request: TNRequest<String>?, result: CommandResult<String>?) {
                PublishLog.logInfo("publish ImageUploader", "uploadCoverImg fail ${result?.statusCode}")
                callback.onFailure()
                if (publishData != null) {
                    PublishFloatWindowNotifier.postCancelEvent(publishData)
                }
            }

            override fun onError(request: TNRequest<String>?, result: CommandResult<String>?) {
                PublishLog.logInfo("publish ImageUploader", "uploadCoverImg fail ${result?.statusCode}")
                callback.onFailure()
                if (publishData != null) {
                    PublishFloatWindowNotifier.postErrorEvent(publishData)
                }
            }
        }).build().start()
}

/** 上传多张图片 */
fun uploadImages(paths: ArrayList<String>?, index: Int, callback: ImageUploadCallback, publishData: PublishData?) {
    // Null or empty paths fail at once, with no request. onFailure runs synchronously, and an
    // error event is posted if publishData is present.
    if (CollectionUtils.isEmpty(paths)) {
        PublishLog.logInfo("publish ImageUploader", "uploadImages fail ,paths empty")
        callback.onFailure()
        if (publishData != null) {
            PublishFloatWindowNotifier.postErrorEvent(publishData)
        }
        return
    }
    // 只上传第一张
    uploadImageByType(paths!![0], index, callback, publishData)
}

/** 根据图片类型选择调用 cgi */
fun uploadImageByType(path: String, type: Int, callback: ImageUploadCallback, publishData: PublishData?) {
    // type also serves as the callback index. 1 uploads a body image, 2 uploads a cover whose
    // opCode depends on publishData, and 3 uploads a cover with opCode "157". Any other value
    // starts no request and never calls the callback.
    when (type) {
        // 正文图
        1 -> uploadContentImage(path, callback, type)
        // 封面图
        2 -> uploadCoverImage(path, callback, type, publishData)
        // 固定 opCode "157" 的封面接口
        3 -> uploadCoverImageWithOpCode(path, callback, type, "157", publishData)
    }
}

/**
 * 正文图片上传响应解析, 原样返回响应内容.
 */
fun parseContentImageResponse(json: String): String = json

/** 封面图片上传响应解析.同 parseContentImageResponse */
fun parseCoverImageResponse(json: String): String = json
