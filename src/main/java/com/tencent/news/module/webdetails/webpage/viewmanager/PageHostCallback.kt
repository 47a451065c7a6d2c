package com.tencent.news.module.webdetails.webpage.viewmanager

import com.tencent.news.webview.NewsWebView
import org.json.JSONObject

/**
 * Asks the article page to make room for a native float card; the page answers through
 * onFloatViewResultCallback(viewId, result) of the script interface.
 */
internal object PageHostCallback {

    fun insertMidArticle(
        webView: NewsWebView,
        insertPosition: Float,
        minTopDistance: Int,
        minBottomDistance: Int,
        allowInvalidNum: Int,
        totalParagraphLimit: Int,
        totalContentHeightLimit: Int,
        webViewHeight: Int,
        cardHeight: Int,
        pLengthLimit: Int,
        viewId: String,
        type: String,
    ) {
        val params = JSONObject()
            .put("insertPos", insertPosition.toDouble())
            .put("minTopDistance", minTopDistance)
            .put("minBottomDistance", minBottomDistance)
            .put("allowInvalidNum", allowInvalidNum)
            .put("totalParagraphLimit", totalParagraphLimit)
            .put("totalContentHeightLimit", totalContentHeightLimit)
            .put("webViewHeight", webViewHeight)
            .put("height", cardHeight)
            .put("pLengthLimit", pLengthLimit)
            .put("id", viewId)
            .put("type", type)
        webView.loadUrl("javascript:insertFloatView($params)")
    }
}
