/*
 * Requests the latest paying content for an anchor and hands the parsed result to
 * LiveColumnCallback, which decides which caller callback runs.
 */
package com.tencent.ilive.livecolumnentrancecomponent

import com.tencent.ilive.base.model.LiveColumn
import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.JsonRequest
import rx.functions.Action0
import rx.functions.Action1

object LiveColumnRepo {
    /**
     * Parses the raw JSON body into a LiveColumn with the shared Gson instance.
     */
    private fun parseLiveColumn(response: String): LiveColumn = GsonProvider2.getGson().fromJson(response, LiveColumn::class.java)

    // Both a non-zero response code and a request error are reported through noDataCallback
    fun requestLatestPayingContent(
        suid: String,
        dataCallback: Action1<LiveColumnData>,
        noDataCallback: Action0?
    ) {
        // The anchor's suid is sent as the anchor_suid parameter to the latest_paying_content path
        // on the read host.
        JsonRequest<LiveColumn>(UrlConstants.readHostUrl + "v1/live/latest_paying_content")
            .addParam("anchor_suid", suid)
            .jsonParser { parseLiveColumn(it) }
            .responseOnMain(true)
            .also { request ->
                LiveColumnCallback(
                    noDataCallback,
                    dataCallback,
                    noDataCallback
                ).also { callback ->
                    request.response(callback)
                }
                // The callback is attached before submit, so the response handler is in place when
                // the request is sent.
                request.submit()
            }
    }
}
