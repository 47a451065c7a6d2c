/*
 * Built through Builder from interceptor and listener lists, and answers each inflate request by
 * running a new InflateChain over them.
 */
package com.tencent.news.pump

import com.tencent.news.pump.interceptor.InterceptorCallback
import com.tencent.news.pump.interceptor.ViewInterceptor
import kotlin.jvm.JvmStatic

class InflatePump private constructor(
    private val interceptors: List<ViewInterceptor>,
    private val listeners: List<InterceptorCallback>,
) {

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        private val interceptors = mutableListOf<ViewInterceptor>()
        private val listeners = mutableListOf<InterceptorCallback>()

        /**
         * Interceptors keep call order, which is their priority because the chain takes the first
         * non-null result.
         */
        fun addInterceptors(interceptors: List<ViewInterceptor>): Builder {
            this.interceptors.addAll(interceptors)
            return this
        }

        fun addListeners(listeners: List<InterceptorCallback>): Builder {
            this.listeners.addAll(listeners)
            return this
        }

        fun build(): InflatePump {
            // toList copies the lists, so later Builder calls do not change this pump.
            return InflatePump(interceptors.toList(), listeners.toList())
        }
    }

    fun inflate(request: InflateRequest): InflateResult? {
        // A new chain per call keeps each request's result separate.
        return InflateChain(interceptors, listeners, request).proceed()
    }
}
