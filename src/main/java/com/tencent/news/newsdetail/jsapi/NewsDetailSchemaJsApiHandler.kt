/*
 * Opens schemas tapped in a detail web page and reports their exposure. openSchema sends ai_chat
 * vertical cards to the AI chat page with the card text in its context. It hands
 * AD_UNDERLINE_BEGIN markers to the default ContentActionListener, and routes everything else by
 * the decoded schema. handleSchemaWithConfirm opens a link at once or after a dialog, depending on
 * its confirm flag. reportSchemaExposure picks virtual element reports by marker prefix and reads
 * card fields from the page's allAttr JSON.
 */
package com.tencent.news.newsdetail.jsapi

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.pojo.VerticalCardDto
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.ui.content.ContentActionListener
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utils.view.DialogBuilder
import com.tencent.news.utils.view.ThrottleUtils
import com.tencent.news.webview.BaseWebView
import com.tencent.news.webview.selection.actionbar.handler.putAiParams

/**
 * Returns quietly without an activity or schema. Only the ad branch posts itself to the main
 * thread; the other branches route from the calling thread.
 */
@WorkerThread
fun openSchema(schema: String?, marker: String?, webView: BaseWebView?, activity: FragmentActivity?, pageDataProvider: WebDetailData?) {
    activity ?: return
    schema ?: return
    // Throttled with the schema string itself as key and a window of 1000, so repeated taps on the
    // same schema share one throttle.
    ThrottleUtils.runThrottled(schema, 1000) {
        if (marker?.startsWith("VERTICAL_CARD") == true) {
            val card = pageDataProvider?.attr?.get(marker) as? VerticalCardDto
            // A card without detailUrl yields null, and a url lacking act yields an empty string;
            // either way the ai_chat branch is skipped.
            val verticalCardType = card?.detailUrl?.let { UrlUtils.getQueryParam(it, "act") ?: "" }
            if (card != null && verticalCardType == "ai_chat") {
                val verticalCardDesc = card.desc
                if (verticalCardDesc != null) {
                    val previousContext = card.previousContext
                    val subsequentContext = card.subsequentContext
                    // For previousContext "A", desc "B" and subsequentContext "C" this builds
                    // A{{B}}C; a null part appears as the text null.
                    val context = "$previousContext{{$verticalCardDesc}}$subsequentContext"
                    val bundle = Bundle()
                    val host = pageDataProvider?.detailHost
                    val item = host?.getItem()
                    bundle.putAiParams(
                        "algo_scribe_words",
                        verticalCardDesc,
                        context,
                        item?.id,
                        item?.getTitle(),
                        item?.getUrl(),
                        item?.getArticleType()
                    )
                    // Opens from the activity ActivityMonitor reports as current, not from the
                    // activity argument, then reports exposure with the same marker.
                    RouterFacade.requestFromString(ActivityMonitor.getCurrentActivity(), "/page/aigc/chat")
                        .withExtras(bundle)
                        .open()
                    reportSchemaExposure(schema, pageDataProvider, marker, webView)
                }
                // An ai_chat card returns here even when its desc is null, so it never falls
                // through to plain schema routing.
                return@runThrottled
            }
        }
        val currentId = marker
        // Ad underline markers bypass the router and the exposure report; the listener gets the
        // attr value stored under the marker.
        if (currentId?.startsWith("AD_UNDERLINE_BEGIN") == true) {
            AppUtil.runOnMainThread {
                val contentActionListener =
                    Services.get(ContentActionListener::class.java, "_default_impl_", null)
                var source = ""
                // Without a detailHost or its source, an empty source is passed.
                contentActionListener?.onAction(
                    activity,
                    pageDataProvider?.detailHost?.source ?: source,
                    pageDataProvider?.attr?.get(currentId)
                )
            }
        } else {
            // Every other case, including a null marker and non-ai_chat vertical cards, routes by
            // the url-decoded schema and is then reported.
            RouterFacade.requestFromString(activity, StringUtil.decodeUrlSafe(schema))
                .open()
            reportSchemaExposure(schema, pageDataProvider, marker, webView)
        }
    }
}

@WorkerThread
fun handleSchemaWithConfirm(href: String?, id: String?,confirm: String?,
    webView: BaseWebView?, detailPage: FragmentActivity?, pageDataProvider: WebDetailData?) {
    detailPage ?: return
    // confirm "1" opens href directly, "2" asks first in a dialog on the main thread, and any
    // other value, null included, does nothing.
    if (confirm == "1") {
        RouterFacade.requestFromString(detailPage, href)
            .open()
        reportSchemaExposure(href, pageDataProvider, id, webView)
    } else if (confirm == "2") {
        AppUtil.runOnMainThread {
            DialogBuilder.createDialogBuilder(detailPage)
                .setMessage("即将离开示例资讯打开第三方页面,请注意您的账号安全")
                .setPositiveButton("打开") { dialog: DialogInterface, which: Int ->
                    onConfirmOpen(detailPage,href,pageDataProvider,id,webView,dialog,which)
                }
                .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                    onCancelOpen(dialog,which)
                }.create().show()
        }
    }
}

/**
 * Dismisses the dialog before routing, then reports exposure the same way as the direct confirm
 * "1" path.
 */
private fun onConfirmOpen(detailPage: FragmentActivity, href: String?, pageDataProvider: WebDetailData?,
                          id: String?, webView: BaseWebView?, dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    RouterFacade.requestFromString(detailPage, href)
        .open()
    reportSchemaExposure(href, pageDataProvider, id, webView)
}

private fun onCancelOpen(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

/**
 * Reports nothing without both an id and a view; otherwise the id prefix decides which virtual
 * element is reported.
 */
fun reportSchemaExposure(href: String?, pageDataProvider: WebDetailData?, id: String?, webView: View?) {
    if (id == null) return
    if (webView == null) return

    // Vertical cards take name and type from allAttr and fall back to query parameters in the
    // schema url.
    if (id.startsWith("VERTICAL_CARD")) {
        ElementReporter.reportVirtualElement(webView, "em_huaci", mapOf<String, Any?>(
            "huaci_url" to href,
            "huaci_name" to getCardDesc(id, pageDataProvider, href),
            "huaci_type" to getCardType(id, pageDataProvider, href)
        ))
    }
    if (id.startsWith("MAP_BEGIN")) {
        // Map links report only a fixed map_type of "word", whatever href is.
        ElementReporter.reportVirtualElement(webView, "em_map", mapOf<String, Any?>(
            "map_type" to "word"
        ))
    }
    // Secure links read the same fields with no schema fallback, so missing data is reported as
    // empty strings.
    if (id.startsWith("SECURE_LINK")) {
        ElementReporter.reportVirtualElement(webView, "em_huaci", mapOf<String, Any?>(
            "huaci_url" to href,
            "huaci_name" to getCardField(id, pageDataProvider, "desc"),
            "huaci_type" to getCardField(id, pageDataProvider, "type")
        ))
    }
}

private fun getCardField(id: String, pageDataProvider: WebDetailData?, field: String): String {
    return pageDataProvider?.allAttr?.optJSONObject(id)?.optString(field) ?: ""
}

/**
 * optString gives an empty string, not null, for a missing desc. The vertical_card_desc query
 * fallback is used only when the provider, allAttr or the id's object is absent.
 */
private fun getCardDesc(id: String, pageDataProvider: WebDetailData?, schemaURL: String?): String {
    return pageDataProvider?.allAttr?.optJSONObject(id)
        ?.optString("desc")
        ?: Uri.parse(UrlUtils.getUrlPath(schemaURL)).getQueryParameter("vertical_card_desc") ?: ""
}

/**
 * Same lookup as getCardDesc, for type, with vertical_card_type as the fallback query parameter.
 */
private fun getCardType(id: String, pageDataProvider: WebDetailData?, schemaURL: String?): String {
    return pageDataProvider?.allAttr?.optJSONObject(id)
        ?.optString("type")
        ?: Uri.parse(UrlUtils.getUrlPath(schemaURL)).getQueryParameter("vertical_card_type") ?: ""
}
