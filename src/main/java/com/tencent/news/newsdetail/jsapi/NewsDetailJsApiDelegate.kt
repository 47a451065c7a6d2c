/*
 * Wraps another NewsDetailJsApi and forwards each page-callable method to it with the same
 * arguments. Every override restates @JavascriptInterface so the wrapper itself can be handed to a
 * WebView. release is not overridden, so calling it on the wrapper runs the interface's no-op
 * default and never reaches the wrapped object.
 */
package com.tencent.news.newsdetail.jsapi

import android.webkit.JavascriptInterface

/**
 * The wrapped object owns all behaviour; the wrapper adds no checks, threading or state of its
 * own.
 */
internal class NewsDetailJsApiDelegate(private val delegate: NewsDetailJsApi) : NewsDetailJsApi {

    @JavascriptInterface
    override fun openGuestPage(innerUrl: String, sourceType: String, tagName: String, tagSchemaType: String) {
        delegate.openGuestPage(innerUrl, sourceType, tagName, tagSchemaType)
    }

    @JavascriptInterface
    override fun openHtmlTag(qnSource: String, htmlTagName: String) {
        delegate.openHtmlTag(qnSource, htmlTagName)
    }

    @JavascriptInterface
    override fun openLink(url: String, extra: String?) {
        delegate.openLink(url, extra)
    }

    @JavascriptInterface
    override fun openMediaPage(index: String, mediaId: String, suborderedIDs: String) {
        delegate.openMediaPage(index, mediaId, suborderedIDs)
    }

    @JavascriptInterface
    override fun openSchema(schema: String, extra: String?) {
        delegate.openSchema(schema, extra)
    }

    @JavascriptInterface
    override fun openSecureUrl(url: String, action: String, extra: String?) {
        delegate.openSecureUrl(url, action, extra)
    }

    @JavascriptInterface
    override fun openVideoAlbumPage(vid: String) {
        delegate.openVideoAlbumPage(vid)
    }

    @JavascriptInterface
    override fun playQQMusic(json: String, script: String) {
        delegate.playQQMusic(json, script)
    }

    @JavascriptInterface
    override fun playVoice(voiceId: String, extra: String?) {
        delegate.playVoice(voiceId, extra)
    }

    @JavascriptInterface
    override fun playAudio(audioId: String) {
        delegate.playAudio(audioId)
    }
}
