/*
 * Exposes NewsDetailJsApi methods to page JavaScript in a BaseWebView. Most calls simply delegate
 * to the interface defaults. Links, schemas and secure URLs go through the detail jump helpers,
 * together with the activity, webView and viewManager. Voice playback uses an audio handler that
 * is created on first use and freed by release().
 */
package com.tencent.news.subpage

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData
import com.tencent.news.newsdetail.jsapi.NewsDetailAudioJsApiHandler
import com.tencent.news.newsdetail.jsapi.NewsDetailJsApi
import com.tencent.news.newsdetail.jsapi.NewsDetailJumpHelper
import com.tencent.news.newsdetail.jsapi.handleSchemaWithConfirm
import com.tencent.news.newsdetail.jsapi.openSchema
import com.tencent.news.webview.BaseWebView

class WebJsBridge(
    private val activity: FragmentActivity,
    private val webView: BaseWebView,
    val viewManager: WebDetailData
) : NewsDetailJsApi {

    private var audioHandler: NewsDetailAudioJsApiHandler? = null

    @JavascriptInterface
    override fun openGuestPage(uin: String, appInfo: String, nick: String, icon: String) {
        super.openGuestPage(uin, appInfo, nick, icon)
    }

    @JavascriptInterface
    override fun openHtmlTag(type: String, data: String) {
        super.openHtmlTag(type, data)
    }

    @JavascriptInterface
    override fun openLink(url: String, from: String?) {
        // The from argument is ignored; the click is handled with this page's activity, data and
        // WebView.
        NewsDetailJumpHelper().onWebItemClick(
            activity, viewManager, webView, url
        )
    }

    @JavascriptInterface
    override fun openMediaPage(url: String, uin: String, type: String) {
        super.openMediaPage(url, uin, type)
    }

    @JavascriptInterface
    override fun openSchema(schema: String, openFrom: String?) {
        // Fully qualified so it calls the top-level openSchema function, not this method. Note
        // that openFrom comes first there.
        com.tencent.news.newsdetail.jsapi.openSchema(openFrom, schema, webView, activity, viewManager)
    }

    @JavascriptInterface
    override fun openSecureUrl(schema: String, url: String, title: String?) {
        handleSchemaWithConfirm(title, schema, url, webView, activity, viewManager)
    }

    @JavascriptInterface
    override fun openVideoAlbumPage(contentId: String) {
        super.openVideoAlbumPage(contentId)
    }

    @JavascriptInterface
    override fun playAudio(url: String) {
        super.playAudio(url)
    }

    @JavascriptInterface
    override fun playQQMusic(id: String, type: String) {
        super.playQQMusic(id, type)
    }

    @JavascriptInterface
    override fun playVoice(jsonInfo: String, why: String?) {
        // The handler is made once and stored, so later calls reuse it until release().
        audioHandler ?: NewsDetailAudioJsApiHandler(webView, viewManager).also {
            audioHandler = it
        }
        // The why argument is not passed on.
        audioHandler?.playVoice(jsonInfo)
    }

    /**
     * The base release runs first, then the audio handler is released and cleared, so a later
     * playVoice builds a fresh one.
     */
    override fun release() {
        super.release()
        audioHandler?.release()
        audioHandler = null
    }
}
