package com.tencent.news.tag.biz.structevent.page

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * A remote value of 1, which is also the default, enables reuse of the event detail preload cache;
 * any other value disables it.
 */
private val enableReuseEventDetailPreloadCache by lazy {
    RemoteValueConfig.getRemoteInt("enable_pre_request_event_detail", 1) == 1
}
/**
 * The default max age is 60 when nothing is configured remotely. Its getter takes another JVM name,
 * as the public getReuseEventDetailPreloadCacheMaxAge() below holds this one.
 */
@get:JvmName("readCacheMaxAgeValue")
private val reuseEventDetailPreloadCacheMaxAge by lazy {
    RemoteValueConfig.getRemoteInt("pre_request_event_detail_cache_max_age", 60)
}
/**
 * This flag is read once and then fixed for the life of the process, as the other lazy flags are.
 */
val enablePreloadWebCellWhileClick by lazy {
    RDConfig.getInt("enable_preload_webCell_while_click", 1) == 1
}

/**
 * 获取是否需要预请求
 */
fun isReuseEventDetailPreloadCacheEnabled(): Boolean = readReuseEventDetailPreloadCacheEnabled()

/**
 * This reads the lazy value, so later remote changes are not seen after the first call.
 */
internal fun readReuseEventDetailPreloadCacheEnabled(): Boolean = enableReuseEventDetailPreloadCache

/**
 * 预加载缓存过期时间
 */
fun getReuseEventDetailPreloadCacheMaxAge(): Int = readReuseEventDetailPreloadCacheMaxAge()

internal fun readReuseEventDetailPreloadCacheMaxAge(): Int = reuseEventDetailPreloadCacheMaxAge
