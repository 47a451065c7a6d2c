/*
 * Requests the initial data for the publish flow and passes the inner LimitDataWrapper to a
 * callback on the main thread. The JvmName annotation makes Java callers reach these functions
 * through InitialDataLoader. Unlike the declaration loader, it keeps no reference to the request,
 * so overlapping calls run side by side and neither cancels the other. The callback is invoked on
 * success, error and cancel alike.
 */
@file:JvmName("InitialDataLoader")

package com.tencent.news.pubvideo.loader

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.LimitDataWrapper
import com.tencent.news.model.PublishArticleInitialData
import com.tencent.news.videoupload.api.TNewsHost
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

fun loadInitialData(callback: (LimitDataWrapper?) -> Unit) {
    // The request is built and started in one chain and is not stored, so it cannot be cancelled
    // from here.
    JsonPostRequestBuilder<PublishArticleInitialData>(TNewsHost + "/api/v1/works/article/app/init_info")
        .responseOnMain(true)
        .jsonParser { parseInitialData(it) }
        .response(object : ResponseCallback<PublishArticleInitialData> {
            override fun onSuccess(request: TNRequest<PublishArticleInitialData>?, result: CommandResult<PublishArticleInitialData>?) {
                // A null result, body or code counts as -1, so anything other than code 0 goes to
                // the error path.
                if ((result?.data?.code ?: -1) != 0) {
                    onError(request, result)
                    return
                }
                LogFacade.warn("fetchInitialData", result?.data?.data?.toString())
                callback(result?.data?.data)
            }

            override fun onError(request: TNRequest<PublishArticleInitialData>?, result: CommandResult<PublishArticleInitialData>?) {
                LogFacade.error("fetchInitialData", "error, code=${result?.data?.code}, msg=${result?.data?.msg}")
                // The callback receives the payload even on error, and it may be null, so callers
                // should treat null as failure.
                callback(result?.data?.data)
            }

            override fun onCanceled(request: TNRequest<PublishArticleInitialData>?, result: CommandResult<PublishArticleInitialData>?) {
                LogFacade.warn("fetchInitialData", "user canceled")
                callback(result?.data?.data)
            }
        })
        .build().start()
}

/**
 * Gson yields null for null input, and that null flows through the callback as missing data.
 */
fun parseInitialData(json: String?): PublishArticleInitialData? {
    return GsonProvider.getGsonInstance().fromJson(json, PublishArticleInitialData::class.java)
}
