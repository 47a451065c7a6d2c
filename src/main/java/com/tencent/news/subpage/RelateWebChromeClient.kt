/*
 * Web chrome client for the related-article page. It logs each JavaScript console message with the
 * current item's title and forwards loading progress to the JS injector.
 */
package com.tencent.news.subpage

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.webview.api.QNWebChromeClient
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebView

class RelateWebChromeClient(private var item: Item) : QNWebChromeClient() {

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        logNewsDetail("RelateArticlePage NewsDetailFloatJavaScriptInterface msg:%s, title:%s", message?.message(), ItemStaticMethod.safeGetTitle(item))
        return super.onConsoleMessage(message)
    }

    /**
     * Later console logs use this item's title.
     */
    fun setItem(item: Item) {
        this.item = item
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // The injector is notified before the base client handles the progress.
        JsInjector.getInstance().onProgressChanged(view, newProgress)
        super.onProgressChanged(view, newProgress)
    }
}
