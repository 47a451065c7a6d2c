/*
 * Rejects opening the same item again within limitMillis, which defaults to 800 ms, with error
 * 429. Its state lives in the shared RateLimitState, so all instances compare against one last
 * request.
 */
package com.tencent.news.qnrouter.item

import android.os.SystemClock
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.base.ErrorCode
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 限流拦截器：避免频繁打开同一个Item
 */
class RateLimitInterceptor(private val limitMillis: Int = 800) : AbstractInterceptor<Any>() {
    override fun onIntercept(request: ChainContext<Any>, c: Chain<Any>, t: Any?) {
        val now = SystemClock.elapsedRealtime()
        val lastTime = RateLimitState.lastTime
        val key = extractItemId(request)
        // Updated on every call, including keyless and rejected ones. For example, the same id at
        // 0, 500 and 1100 ms: 500 is rejected (500 < 800), and 1100 is also rejected, since 1100 −
        // 500 = 600.
        RateLimitState.lastTime = now
        if (key == null) {
            c.next(t)
            return
        }
        when {
            // A different item always passes, however soon it follows the previous one.
            key != RateLimitState.lastKey -> {
                RateLimitState.lastKey = key
                c.next(t)
            }
            now - lastTime < limitMillis -> {
                RateLimitState.lastKey = key
                // TooManyRequest
                c.error(RouterException(429, ErrorCode.describeCode(429)))
            }
            else -> {
                RateLimitState.lastKey = key
                c.next(t)
            }
        }
    }

    private fun extractItemId(request: ChainContext<Any>): String? {
        if (request !is ComponentRequest) return null
        // The id is read from the "com.tencent.news.detail" extra; without an Item there, the key
        // is null and the request passes.
        return (request.extras["com.tencent.news.detail"] as? Item?)?.id
    }
}
