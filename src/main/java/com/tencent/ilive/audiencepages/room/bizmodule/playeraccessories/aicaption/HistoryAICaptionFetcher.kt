/*
 * Loads past caption sentences for a stream. requestHistoryCaptions posts a JSON body carrying pid
 * and stream_id to the caption list path under readHostUrl. parseResponse turns the reply text
 * into a HistoryAICaptionResponse through Gson. HistoryCaptionCallback then hands the sentence
 * list to the caller's function on the main thread.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.GsonUtils
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

object HistoryAICaptionFetcher {
    @JvmStatic
    fun parseResponse(jsonString: String): HistoryAICaptionResponse? {
        return GsonUtils.fromJson(jsonString, HistoryAICaptionResponse::class.java)
    }

    /**
     * 请求历史字幕
     */
    fun requestHistoryCaptions(
        pid: String?,
        streamId: String?,
        callback: (List<AICaptionSentence>?) -> Unit
    ) {
        // A null or empty pid or streamId only logs an error, and the callback is never called.
        if (pid.isNullOrEmpty() || streamId.isNullOrEmpty()) {
            Logger2.e(
                "HistoryAICaptionFetcher",
                "requestHistoryCaptions failed, pid=$pid, streamId=$streamId"
            )
            return
        }
        val url = UrlConstants.readHostUrl + "v1/live/caption/list"
        TNRequest.PostRequest<HistoryAICaptionResponse>(url)
            .setBody(run {
                val JSON = MediaType.parse("application/json")
                val json = JSONObject()
                json.put("pid", pid)
                json.put("stream_id", streamId)
                RequestBody.create(JSON, json.toString())
            })
            .jsonParser { text ->
                parseResponse(text)
            }
            .responseOnMain(true)
            .response(HistoryCaptionCallback(callback))
            .submit()
    }
}
