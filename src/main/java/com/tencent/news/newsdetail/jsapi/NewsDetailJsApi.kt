package com.tencent.news.newsdetail.jsapi

import android.webkit.JavascriptInterface

/**
 * Methods marked with JavascriptInterface are the ones page script can call once an instance is
 * added to a WebView; every argument arrives from that script.
 */
interface NewsDetailJsApi {
    @JavascriptInterface
    fun openGuestPage(innerUrl: String, sourceType: String, tagName: String, tagSchemaType: String)

    @JavascriptInterface
    fun openHtmlTag(qnSource: String, htmlTagName: String)

    @JavascriptInterface
    fun openLink(url: String, extra: String?)

    @JavascriptInterface
    fun openMediaPage(index: String, mediaId: String, suborderedIDs: String)

    @JavascriptInterface
    fun openSchema(schema: String, extra: String?)

    @JavascriptInterface
    fun openSecureUrl(url: String, action: String, extra: String?)

    @JavascriptInterface
    fun openVideoAlbumPage(vid: String)

    @JavascriptInterface
    fun playAudio(audioId: String)

    @JavascriptInterface
    fun playQQMusic(json: String, script: String)

    @JavascriptInterface
    fun playVoice(voiceId: String, extra: String?)

    // Default implementations: all of them do nothing
    object JsApiInvoker {
        @JavascriptInterface
        @JvmStatic
        fun openGuestPage(api: NewsDetailJsApi, innerUrl: String, sourceType: String, tagName: String, tagSchemaType: String) {
        }

        @JavascriptInterface
        @JvmStatic
        fun openHtmlTag(api: NewsDetailJsApi, qnSource: String, htmlTagName: String) {
        }

        @JavascriptInterface
        @JvmStatic
        fun openMediaPage(api: NewsDetailJsApi, index: String, mediaId: String, suborderedIDs: String) {
        }

        @JavascriptInterface
        @JvmStatic
        fun openVideoAlbumPage(api: NewsDetailJsApi, vid: String) {
        }

        @JavascriptInterface
        @JvmStatic
        fun playQQMusic(api: NewsDetailJsApi, json: String, script: String) {
        }

        @JavascriptInterface
        @JvmStatic
        fun playVoice(api: NewsDetailJsApi, voiceId: String, extra: String?) {
        }

        @JavascriptInterface
        @JvmStatic
        fun playAudio(api: NewsDetailJsApi, audioId: String) {
        }

        // Has no JavascriptInterface mark, so script on the page cannot reach it.
        @JvmStatic
        fun release(api: NewsDetailJsApi) {
        }
    }
}
