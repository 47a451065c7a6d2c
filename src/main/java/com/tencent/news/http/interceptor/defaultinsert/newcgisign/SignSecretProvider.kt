/*
 * Declares the per-CGI signing secret lookup that SignSecretProviderImpl serves.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign

import com.tencent.news.qnrouter.annotation.Api

/**
 * 按 cgi 提供生成签名需要的 key
 */
@Api
interface SignSecretProvider {
    fun getSecret(cgi: String?): String
}
