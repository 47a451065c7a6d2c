/*
 * Sends a subscribe or unsubscribe request for one item to the order update endpoint and reports
 * the outcome through two callbacks. updateSubscribeState raises the public updating flag, builds
 * a JSON request from its arguments, and has Gson parse the reply into VideoSubBackData. On
 * cancel, error or success, the flag is lowered before either callback runs.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class VideoSubscribeManager {
    // true while an update request is in flight
    var updating: Boolean = false

    fun updateSubscribeState(subscribe: Boolean, cmsId: String, articleType: String, suid: String,
                             onFail: () -> Unit, onSuccess: () -> Unit) {
        // Every callback path below resets this to false before it calls onFail or onSuccess, so
        // callers see it cleared inside their callbacks.
        updating = true
        JsonRequest<VideoSubBackData>(UrlConstants.writeHostUrl + "v1/order/update")
                .addParam("suid", suid)
                .addParam("cmsid", cmsId)
                .addParam("article_type", articleType)
                .addParam("type", if (subscribe) 1 else 2)
                .responseOnMain(true)
                .jsonParser {
                    parseBackData(it)
                }
                .response(object : ResponseCallback<VideoSubBackData> {
                    override fun onCanceled(request: TNRequest<VideoSubBackData>?, result: CommandResult<VideoSubBackData>?) {
                        updating = false
                        onFail()
                    }

                    override fun onError(request: TNRequest<VideoSubBackData>?, result: CommandResult<VideoSubBackData>?) {
                        updating = false
                        onFail()
                    }

                    override fun onSuccess(request: TNRequest<VideoSubBackData>?, result: CommandResult<VideoSubBackData>?) {
                        updating = false
                        val data = result?.data
                        if (data != null) {
                            // A parsed reply is treated as success only when code is 0. Any other
                            // code, for example 1, is treated as a failure.
                            if (data.code != 0) {
                                onFail()
                            } else {
                                onSuccess()
                                // The log line is written after onSuccess returns, so it is
                                // skipped if onSuccess throws.
                                VideoSubscribeLogger.log("video subscribe state update success: $subscribe")
                            }
                        } else {
                            // A null result or a reply with no parsed data ends the same way as an
                            // error.
                            onFail()
                        }
                    }
                })
                .build()
                .start()
    }

    private fun parseBackData(string: String): VideoSubBackData {
        return GsonProvider2.getGson().fromJson(string, VideoSubBackData::class.java)
    }
}
