package com.tencent.news.detail.interfaces

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

interface DetailResourceInterceptor {
    /**
     * superCall yields the default response, so an implementation can fall back to it instead of
     * building its own.
     */
    fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?,
        superCall: () -> WebResourceResponse?
    ): WebResourceResponse?

    /**
     * Extra CSS modules served with the day-mode stylesheet; null removes them.
     */
    fun setModules(extraCssModule: HashSet<String>?)
}
