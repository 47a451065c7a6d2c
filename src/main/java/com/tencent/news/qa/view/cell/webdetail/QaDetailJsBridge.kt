/*
 * Exposes native actions to the script of a question-and-answer web detail page. Each annotated
 * method can be called from JavaScript and forwards to shared news detail helpers, along with the
 * activity, web view and detail data given at construction. Links, schemas and confirmed URLs
 * therefore get the same handling as news detail pages. Audio playback keeps one handler, created
 * lazily, which release tears down.
 */
package com.tencent.news.qa.view.cell.webdetail

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.jsapi.NewsDetailAudioJsApiHandler
import com.tencent.news.newsdetail.jsapi.NewsDetailJsApi
import com.tencent.news.newsdetail.jsapi.NewsDetailJumpHelper
import com.tencent.news.newsdetail.jsapi.handleSchemaWithConfirm
import com.tencent.news.newsdetail.jsapi.openSchema
import com.tencent.news.webview.BaseWebView

internal class QaDetailJsBridge(
    private val activity: FragmentActivity,
    private val webView: BaseWebView,
    private val viewManager: WebDetailData
) : NewsDetailJsApi {
    private var audioHandler: NewsDetailAudioJsApiHandler? = null

    @JavascriptInterface
    override fun openLink(url: String, title: String?) {
        NewsDetailJumpHelper().onWebItemClick(activity, viewManager, webView, url)
    }

    @JavascriptInterface
    override fun playVoice(voiceId: String, soundId: String?) {
        // The handler is created on the first playback and then reused, so every voice request
        // goes through the same handler until release.
        if (audioHandler == null) {
            audioHandler = NewsDetailAudioJsApiHandler(webView, viewManager)
        }
        audioHandler?.playVoice(voiceId)
    }

    @JavascriptInterface
    override fun openSchema(schema: String, commarkId: String?) {
        openSchema(commarkId, schema, webView, activity, viewManager)
    }

    @JavascriptInterface
    override fun openSecureUrl(url: String, title: String, commarkId: String?) {
        handleSchemaWithConfirm(commarkId, url, title, webView, activity, viewManager)
    }

    override fun release() {
        super.release()
        audioHandler?.release()
        // Clearing the field lets a later playVoice call build a fresh handler instead of reusing
        // the released one.
        audioHandler = null
    }
}
