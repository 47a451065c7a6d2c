package com.tencent.news.videoupload.api

import com.tencent.news.http.RequestParamsBuilder
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.NewCgiSigner
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.RequestSignSource
import com.tencent.okhttp3.HttpUrl
import com.tencent.okhttp3.Request
import com.tencent.okhttp3.RequestBody

/**
 * Signing of the older per-cgi scheme, which the request interceptor applies after the newer
 * signer. No cgi of this scheme is configured in the app, so needSign is false for every url and
 * requests go out as the newer signer left them. The sign itself is built as the newer signer
 * builds its own (NewCgiSigner.buildSign over the request).
 */
object SignUtils {

    fun needSign(url: String?): Boolean = false

    /** Adds the app's base request params to the url, so the sign covers them. */
    fun addCommonParams(builder: HttpUrl.Builder) {
        for ((name, value) in RequestParamsBuilder.getBaseParams()) {
            builder.addQueryParameter(name, value)
        }
    }

    fun generateSign(url: String, method: String?, body: RequestBody?): String {
        val request = Request.Builder().url(url).method(method ?: "GET", body).build()
        return NewCgiSigner.getInstance().buildSign(RequestSignSource(request, true))
    }

    fun addSignParams(builder: HttpUrl.Builder, sign: String?) {
        builder.addQueryParameter("sign", sign)
    }
}
