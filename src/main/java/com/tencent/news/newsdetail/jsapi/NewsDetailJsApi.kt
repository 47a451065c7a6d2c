/*
 * Declares the calls a news detail web page can make into native code; methods marked
 * @JavascriptInterface are the ones Android WebView exposes to page script. Most have default
 * bodies that pass the instance and arguments to the matching JsApiInvoker function. An
 * implementer therefore must write only openLink, openSchema and openSecureUrl, and may override
 * the rest.
 */
package com.tencent.news.newsdetail.jsapi

import android.webkit.JavascriptInterface

interface NewsDetailJsApi {
    @JavascriptInterface
    fun openGuestPage(innerUrl: String, sourceType: String, tagName: String, tagSchemaType: String) =
        JsApiInvoker.openGuestPage(this, innerUrl, sourceType, tagName, tagSchemaType)

    @JavascriptInterface
    fun openHtmlTag(qnSource: String, htmlTagName: String) = JsApiInvoker.openHtmlTag(this, qnSource, htmlTagName)

    /**
     * Like openSchema and openSecureUrl, this has no default body, so every implementer must
     * supply it.
     */
    @JavascriptInterface
    fun openLink(url: String, extra: String?)

    @JavascriptInterface
    fun openMediaPage(index: String, mediaId: String, suborderedIDs: String) =
        JsApiInvoker.openMediaPage(this, index, mediaId, suborderedIDs)

    @JavascriptInterface
    fun openSchema(schema: String, extra: String?)

    @JavascriptInterface
    fun openSecureUrl(url: String, action: String, extra: String?)

    @JavascriptInterface
    fun openVideoAlbumPage(vid: String) = JsApiInvoker.openVideoAlbumPage(this, vid)

    @JavascriptInterface
    fun playAudio(audioId: String) = JsApiInvoker.playAudio(this, audioId)

    @JavascriptInterface
    fun playQQMusic(json: String, script: String) = JsApiInvoker.playQQMusic(this, json, script)

    @JavascriptInterface
    fun playVoice(voiceId: String, extra: String?) = JsApiInvoker.playVoice(this, voiceId, extra)

    /**
     * Not annotated, so page script cannot reach it; it is for native callers and defaults to a
     * no-op.
     */
    fun release() = JsApiInvoker.release(this)

    // Default implementations: all of them do nothing
    object JsApiInvoker {
        // @JvmStatic exposes these as static methods on JsApiInvoker for Java callers; the api
        // parameter is the instance whose default body made the call.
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

        @JvmStatic
        fun release(api: NewsDetailJsApi) {
        }
    }
}
