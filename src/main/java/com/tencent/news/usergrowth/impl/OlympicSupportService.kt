/*
 * Sends a JSON request to the sports host for poster data, keyed by a fixed activity id and the
 * given card id, with an optional count. The response is parsed with Gson and handed on the main
 * thread to SupportResponseCallback, which reduces it to a single poster-or-null result.
 * reportEvent reuses this path with a fixed endpoint and no callback, so its response is parsed
 * but nobody is told.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.GsonProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.GrowthEventReporter
import com.tencent.news.usergrowth.api.interfaces.OlympicPosterCallback
import com.tencent.news.usergrowth.api.model.OlympicPosterData
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.TNRequest

@Service(service = GrowthEventReporter::class)
class OlympicSupportService : GrowthEventReporter {

    @JvmField
    var request: TNRequest<OlympicPosterData>? = null

    override fun reportEvent(cardId: String, num: Int) {
        // The null callback makes SupportResponseCallback drop every outcome.
        requestPosterData(cardId, null, "inews_sports/support_gold_medal", num)
    }

    fun requestPosterData(cardId: String, callback: OlympicPosterCallback?, path: String, num: Int) {
        val jsonRequest = JsonRequest<OlympicPosterData>(UrlConstants.sportsHostUrl + path).addParam("actId", "olympic2021").addParam("cardId", cardId)
        // a negative count is left out of the request
        if (num >= 0) {
            jsonRequest.addParam("num", num)
        }
        jsonRequest
                .jsonParser { parsePosterData(it) }
                .responseOnMain(true)
                .response(SupportResponseCallback(callback))
        request = jsonRequest.build()
        request?.start()
    }

    companion object {
        private fun parsePosterData(it: String): OlympicPosterData? {
            // Parses the whole response body, including the code field that
            // SupportResponseCallback checks.
            return GsonProvider.getGsonInstance().fromJson<OlympicPosterData>(it, OlympicPosterData::class.java)
        }
    }
}
