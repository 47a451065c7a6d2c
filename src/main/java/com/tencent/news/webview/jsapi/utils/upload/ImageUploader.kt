/*
 * Uploads one local picture and reports the result to an IUploadListener. uploadImage first checks
 * that the file exists and fails at once, without a request, if it does not. When the file exists,
 * the response JSON is parsed into UploadPicResult and handed to UploadResponseCallback. The
 * callback turns cancellation, error or an unusable result into onFail, and a usable result into
 * onSuccess with the first URL. Every failure reported here uses the code -1.
 */
package com.tencent.news.webview.jsapi.utils.upload

import com.tencent.news.api.UploadPicApi
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.UploadPicResult
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object ImageUploader {
    fun uploadImage(picPath: String, listener: IUploadListener) {
        if (FileUtil2.pathExists(picPath)) {
            UploadPicApi.uploadPic<UploadPicResult>(
                picPath,
                "picture",
                "pic",
                "1",
                "30"
            )
                .config
                .jsonParser {
                    val resolvedResult = GsonProvider.getGsonInstance()
                        .fromJson(
                            it,
                            UploadPicResult::class.java
                        )
                    // If the response gives no local path, the path that was uploaded is stored
                    // instead, so the result still points to its source file.
                    if (StringUtil.isEmpty(resolvedResult.mLocalPicPath)) {
                        resolvedResult.mLocalPicPath = picPath
                    }
                    resolvedResult
                }
                .responseOnMain(false)
                .response(UploadResponseCallback(listener))
                .submit()
        } else {
            // The listener is called right away on the caller's thread, before any network work.
            listener.onFail(-1, "pic is not exist! picPath:$picPath")
        }
    }

    class UploadResponseCallback(val listener: IUploadListener) :
        ResponseCallback<UploadPicResult> {
        override fun onCanceled(
            request: TNRequest<UploadPicResult>?,
            commandResult: CommandResult<UploadPicResult>?
        ) {
            listener.onFail(-1, "onCanceled")
        }

        override fun onError(
            request: TNRequest<UploadPicResult>?,
            commandResult: CommandResult<UploadPicResult>?
        ) {
            // String concatenation turns a missing commandResult or error into the text "null"
            // instead of throwing.
            listener.onFail(-1, "onError " + commandResult?.error?.message)
        }

        override fun onSuccess(
            request: TNRequest<UploadPicResult>?,
            commandResult: CommandResult<UploadPicResult>?
        ) {
            val resolvedResult = commandResult?.data
            // The result must be present and flagged as a success, and an empty URL list also
            // falls through to the failure below.
            if (resolvedResult != null && resolvedResult.isSuccess) {
                val urls = resolvedResult.urls
                if (urls!!.size > 0) {
                    val picUrl = urls[0]
                    // Only the first URL is reported, and a null width or height is sent as 0.
                    listener.onSuccess(
                        picUrl.url,
                        if (picUrl.width != null) picUrl.width.toLong() else 0L,
                        if (picUrl.height != null) picUrl.height.toLong() else 0L
                    )
                    return
                }
            }
            // This is reached for missing data, a result not flagged as a success, or an empty URL
            // list.
            listener.onFail(-1, "resolvedResult error!")
        }
    }
}
