/*
 * Fetches a list from the video tag endpoint and hands its inner data to a caller-supplied
 * callback on the main thread. A load builds a JSON POST request whose parser is
 * parseDeclarationData and whose listener is a DeclarationCallback. The request is kept in the
 * shared request field so the next load cancels it before starting a new one. Success, error and
 * cancellation each invoke the callback, with the inner payload or null.
 */
package com.tencent.news.pubvideo.loader

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.PublishArticleDeclarationData
import com.tencent.news.model.PublishArticleDeclarationInfo
import com.tencent.news.videoupload.api.TNewsHost
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object DeclarationLoader {

    /**
     * Gson returns null for null input, so a null body reaches the callback as null data.
     */
    fun parseDeclarationData(json: String?): PublishArticleDeclarationData? {
        return GsonProvider.getGsonInstance().fromJson(json, PublishArticleDeclarationData::class.java)
    }

    @JvmField
    var request: TNRequest<PublishArticleDeclarationData>? = null

    fun loadDeclarationData(callback: (PublishArticleDeclarationInfo?) -> Unit) {
        // Cancel a previous request that may still be running
        request?.cancelRequest()
        // The parser and the callback below run in order: the body is parsed first, then the
        // parsed object arrives on the main thread.
        request = JsonPostRequestBuilder<PublishArticleDeclarationData>(TNewsHost + "/api/v2/article/get_video_tag_list")
            .responseOnMain(true)
            .jsonParser { parseDeclarationData(it) }
            .response(DeclarationCallback(callback))
            .build()
        request?.start()
    }

    class DeclarationCallback(val callback: (PublishArticleDeclarationInfo?) -> Unit) :
        ResponseCallback<PublishArticleDeclarationData> {
        override fun onSuccess(
            request: TNRequest<PublishArticleDeclarationData>?,
            result: CommandResult<PublishArticleDeclarationData>?
        ) {
            // A missing result, body or code becomes -1, so only an explicit code 0 succeeds; for
            // example, code 1 or a null body goes to onError.
            if ((result?.data?.code ?: -1) != 0) {
                onError(request, result)
                return
            }
            LogFacade.warn("fetchDeclarationData", result?.data?.data?.toString())
            callback(result?.data?.data)
        }

        override fun onError(
            request: TNRequest<PublishArticleDeclarationData>?,
            result: CommandResult<PublishArticleDeclarationData>?
        ) {
            LogFacade.error(
                "fetchDeclarationData",
                "error, code=${result?.data?.code}, msg=${result?.data?.msg}"
            )
            // The callback still fires on failure, with data that may be null, so callers cannot
            // tell failure from an empty success.
            callback(result?.data?.data)
        }

        override fun onCanceled(
            request: TNRequest<PublishArticleDeclarationData>?,
            result: CommandResult<PublishArticleDeclarationData>?
        ) {
            LogFacade.warn("fetchDeclarationData", "user canceled")
            // The callback also fires on cancellation, so a cancelled load still reaches the
            // caller.
            callback(result?.data?.data)
        }
    }
}
