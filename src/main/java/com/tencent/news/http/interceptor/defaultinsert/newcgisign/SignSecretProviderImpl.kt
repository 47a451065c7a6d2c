/*
 * Returns the signing secret from TemplateLibLoader and caches it once non-null. While the loader
 * yields null, each call falls back to a hex string built from fallbackKey.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign

import com.tencent.news.log.LogFacade
import com.tencent.news.newsdetail.render.TemplateLibLoader
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import java.math.BigInteger
import java.util.Locale

@Service
class SignSecretProviderImpl : SignSecretProvider {

    var secret: String? = null
    var fallbackSecret: String? = null
    // 替换为实际的兜底密钥
    var fallbackKey: BigInteger = BigInteger("0")

    override fun getSecret(cgi: String?): String {
        // A null result is not cached, so every call retries the loader until it returns a value.
        if (secret == null) {
            secret = TemplateLibLoader.getSecretKey()
        }
        return secret ?: getFallbackSecret(cgi)
    }

    @Deprecated(message = "兜底方案，验证之后删除")
    fun getFallbackSecret(cgi: String?): String {
        // This log and report run on every fallback call, even after the fallback string has been
        // cached.
        LogFacade.error("SignSecretKeyProviderImpl", "secret from so is empty, cgi: $cgi")
        BeaconEventBuilder("secret_key_empty").put2("cgi", cgi).report()

        if (fallbackSecret.isNullOrEmpty()) {
            // The key is converted to lowercase base-16 once and then reused.
            fallbackSecret = fallbackKey.toString(16).lowercase(Locale.getDefault())
        }
        return fallbackSecret!!
    }

}
