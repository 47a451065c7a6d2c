/*
 * Holds request extensions for pre-requests. They check the request tag and the global switch,
 * build cache-control headers, and match a request URL's path against PreRequestManager's
 * configured paths.
 */
package com.tencent.news.network.prerequest

import android.net.Uri
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.okhttp3.CacheControl
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import java.util.concurrent.TimeUnit

/**
 * 是否开启预请求
 */
fun TNRequest<*>.isPreRequest(): Boolean {
    return hasPreRequestTag()
}

/**
 * 设置缓存策略
 */
fun TNRequestBuilder<*>.applyCacheControl(maxAge: Int, onlyIfCached: Boolean) {
    // A maxAge of zero or less leaves the request's cache control unchanged.
    if (maxAge <= 0) {
        return
    }
    // For example, maxAge 60 with onlyIfCached true sets only-if-cached and max-age 60. With
    // onlyIfCached false, only max-age 60 is set.
    cacheControl((if (onlyIfCached) CacheControl.b().onlyIfCached() else CacheControl.b()).maxAge(maxAge, TimeUnit.SECONDS).build())
}

/**
 * 是否开启预请求
 */
fun TNRequest<*>?.hasPreRequestTag(): Boolean {
    // Comparing with true turns a null request, config or tag result into false.
    return this?.config?.getExtraTag("enable_pre_net_request", false) == true
}

fun isPreRequestEnabled(): Boolean {
    // The switch is off unless the remote config turns it on.
    return RDConfig.getLegacySwitch("enable_pre_request", false)
}

fun TNRequest<*>?.handleRequestUrl(action: (preRequestConfig: PreRequestConfig) -> Unit): Boolean {
    // A null request passes a null builder, which returns false.
    return this?.config.handleRequestUrl(action)
}

fun TNRequestBuilder<*>?.handleRequestUrl(action: (preRequestConfig: PreRequestConfig) -> Unit): Boolean {
    val url = this?.url
    // The result is false only when the URL is empty or the switch is off. In every other case it
    // is true, whether or not any config matched.
    if (url.isNullOrEmpty()) {
        return false
    }
    if (!isPreRequestEnabled()) {
        return false
    }
    val uri = Uri.parse(url)
    // Only the path is compared, so a URL with path /a/b and query ?x=1 matches a config whose
    // path is /a/b.
    val path = uri.path
    // 是否配置pre request，maxAge>0时认同配置了预请求
    val preRequestConfig = PreRequestManager.getConfig()?.firstOrNull { preRequestConfig ->
        preRequestConfig.cgi == path
    }
    // The first config with a matching path is used, and the action runs only if its maxAge is
    // above zero.
    if (preRequestConfig != null && preRequestConfig.maxAge > 0) {
        action(preRequestConfig)
    }
    return true
}
