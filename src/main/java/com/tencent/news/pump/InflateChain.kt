/*
 * Runs one inflate request through an ordered interceptor list and reports the winning result to
 * every listener.
 */
package com.tencent.news.pump

import com.tencent.news.pump.interceptor.InterceptorCallback
import com.tencent.news.pump.interceptor.ViewInterceptor

class InflateChain(
    private val interceptors: List<ViewInterceptor>,
    private val listeners: List<InterceptorCallback>,
    private val request: InflateRequest
) {

    private var result: InflateResult? = null

    // The first interceptor that produces a result wins; listeners are notified of it.
    fun proceed(): InflateResult? {
        // firstNotNullOfOrNull stops at the first non-null result, so later interceptors are never
        // asked.
        result = interceptors
            .firstNotNullOfOrNull { it.createView(request) }
        // If all interceptors return null, no listener is called.
        result?.let { inflateResult ->
            listeners.forEach {
                it.onIntercepted(request, inflateResult)
            }
        }
        return result
    }
}
