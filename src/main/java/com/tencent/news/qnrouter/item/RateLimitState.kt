package com.tencent.news.qnrouter.item

/**
 * Last request time and item id, shared by every RateLimitInterceptor.
 */
object RateLimitState {
    var lastTime = 0L
    var lastKey: String? = null
}
