/*
 * Loads one article by id and hands its nested article object to a callback on the main thread. A
 * null or blank id returns at once and never invokes the callback. Otherwise the id is posted as a
 * JSON field, the body is parsed with Gson, and a code check routes the result to the success or
 * error handler. The error and cancel handlers still call back, with possibly null data.
 */
@file:JvmName("PublishArticleLoader")

package com.tencent.news.pubvideo.loader

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.PublishArticleData
import com.tencent.news.model.PublishData
import com.tencent.news.videoupload.api.TNewsHost
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

fun loadArticle(articleId: String?, callback: (PublishData?) -> Unit) {
    // An id such as "" or "   " makes the function return without any callback, so a caller
    // waiting on it would wait forever.
    if (articleId.isNullOrBlank()) {
        return
    }
    // The id travels in the JSON body under the key articleId.
    JsonPostRequestBuilder<PublishArticleData>(TNewsHost + "/v2/article/info")
        .addJsonParam("articleId", articleId)
        .responseOnMain(true)
        .jsonParser { parseArticle(it) }
        .response(object : ResponseCallback<PublishArticleData> {
            override fun onSuccess(request: TNRequest<PublishArticleData>?, result: CommandResult<PublishArticleData>?) {
                // The code is read through getCode(); a null anywhere on the path becomes -1 and
                // is handled as an error.
                if ((result?.data?.getCode() ?: -1) != 0) {
                    onError(request, result)
                    return
                }
                LogFacade.warn("fetchArticleData", result?.data?.data?.article?.toString())
                // The article sits two levels down, under data.data, so a success without it
                // delivers null.
                callback(result?.data?.data?.article)
            }

            override fun onError(request: TNRequest<PublishArticleData>?, result: CommandResult<PublishArticleData>?) {
                LogFacade.error("fetchArticleData", "error, code=${result?.data?.getCode()}, msg=${result?.data?.getMsg()}")
                callback(result?.data?.data?.article)
            }

            override fun onCanceled(request: TNRequest<PublishArticleData>?, result: CommandResult<PublishArticleData>?) {
                LogFacade.warn("fetchArticleData", "user canceled")
                callback(result?.data?.data?.article)
            }
        })
        .build().start()
}

/**
 * A null body parses to null, which the handlers turn into a null article.
 */
fun parseArticle(json: String?): PublishArticleData? {
    return GsonProvider.getGsonInstance().fromJson(json, PublishArticleData::class.java)
}
