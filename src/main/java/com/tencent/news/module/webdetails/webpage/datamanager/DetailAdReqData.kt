/*
 * Builds the ad request JSON for a detail page. It collects creative info from every parser
 * dispatched by HtmlParserRegistry and hands it to the AdJsonApi service. buildDetailAdReqData
 * only delegates to fetchDetailAdReqData, which is annotated for worker threads. A
 * PatchRedirectCenter redirector can take over either function.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import androidx.annotation.WorkerThread
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.api.NewsHtmlParser2
import com.tencent.news.api.HtmlParserRegistry
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.manager.AdJsonApi
import org.json.JSONArray
import org.json.JSONObject

@WorkerThread
fun fetchDetailAdReqData(channel: String, pageItem: Item): JSONObject? {
    val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, FETCH_DETAIL_AD_REQ_DATA)
    if (redirector != null) {
        return redirector.redirect(FETCH_DETAIL_AD_REQ_DATA, channel, pageItem) as JSONObject?
    }
    // An item with closeAllAd == 1 gets no ad request; null is also returned when no AdJsonApi
    // service is available.
    if (pageItem.closeAllAd == 1) {
        return null
    }
    val adJsonApi = Services.get(AdJsonApi::class.java) ?: return null
    val creativeInfoList = JSONArray()
    HtmlParserRegistry.dispatchAll { parser: NewsHtmlParser2 ->
        val details = parser.buildJsonArray(channel, pageItem) ?: return@dispatchAll
        for (i in 0 until details.length()) {
            creativeInfoList.put(details.get(i))
        }
    }
    return adJsonApi.buildAdJson(creativeInfoList, 0, "")
}

fun buildDetailAdReqData(channel: String, pageItem: Item): JSONObject? {
    val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, BUILD_DETAIL_AD_REQ_DATA)
    if (redirector != null) {
        return redirector.redirect(BUILD_DETAIL_AD_REQ_DATA, channel, pageItem) as JSONObject?
    }
    return fetchDetailAdReqData(channel, pageItem)
}

private const val FETCH_DETAIL_AD_REQ_DATA: Short = 1

private const val PATCH_ID = 8342

private const val BUILD_DETAIL_AD_REQ_DATA: Short = 2
