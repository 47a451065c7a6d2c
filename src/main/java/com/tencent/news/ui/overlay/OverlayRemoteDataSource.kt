/*
 * Fetches the popup widget setup with a PUT request that sends the common request parameters and
 * the current record report. The response is parsed with a Gson that decodes OverlayBean through
 * OverlayBeanDeserializer and the overlay handlers.
 */
package com.tencent.news.ui.overlay

import com.google.gson.GsonBuilder
import com.tencent.news.constants.UrlConstants
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.ex.submitSuspend
import org.json.JSONObject
import javax.inject.Inject

class OverlayRemoteDataSource @Inject constructor() : OverlayWidgetsFetcher {
    /**
     * The lazy build means OverlayEnv.overlayHandlers is read at the first parse, not when this
     * class is constructed.
     */
    private val gsonLazy = lazy {
        GsonBuilder()
            .registerTypeAdapter(OverlayBean::class.java, OverlayBeanDeserializer(OverlayEnv.overlayHandlers))
            .create()
    }

    val gson by gsonLazy

    override suspend fun fetchWidgets(channel: String?) =
        TNRequest
            .put<OverlayWidgetsResp>(UrlConstants.readHostUrl + "v1/notification/pop_up")
            .addParam("common", OverlayRequestParams.buildParams(channel))
            .addParam("list", JSONObject.wrap(OverlayRecords.buildReportList()))
            .jsonParser { parseWidgetsResp(it) }
            .build().submitSuspend()

    private fun parseWidgetsResp(json: String?)=
        gson.fromJson(json, OverlayWidgetsResp::class.java)
}
