package com.tencent.news.basic.ability

/**
 * The reply callback a protocol handler gets: it is called with the result map.
 */
typealias ResultCallback = (Map<String, Any?>) -> Unit
