/*
 * Turns offline data from WebOfflineInterceptor2 into a WebResourceResponse for a request made
 * from one page URL to a target URL. resolveResponse is the entry point and delegates to
 * buildResponse, and each defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.web.WebOfflineInterceptor2
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

object WebResourceResponseHelper {
    @JvmStatic
    fun resolveResponse(fromUrl: String?, toUrl: String?, method: String?): WebResourceResponse? {
        val redirector = PatchRedirectCenter.getRedirector(15756, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), fromUrl, toUrl, method) as WebResourceResponse?
        }
        return buildResponse(fromUrl, toUrl, method)
    }

    @JvmStatic
    fun buildResponse(fromUrl: String?, toUrl: String?, method: String?): WebResourceResponse? {
        val redirector = PatchRedirectCenter.getRedirector(15756, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), fromUrl, toUrl, method) as WebResourceResponse?
        }
        // A null URL or method returns null, which callers treat as having no offline response.
        fromUrl ?: return null
        toUrl ?: return null
        method ?: return null

        val data = WebOfflineInterceptor2.interceptRequest(fromUrl, toUrl, method) ?: return null
        // Each field is copied from the intercepted data unchanged.
        return WebResourceResponse(
            data.mimeType,
            data.encoding,
            data.statusCode,
            data.reasonPhrase,
            data.responseHeaders,
            data.data)
    }
}
