/*
 * Wraps a list of path strings with an interceptor that picks one path and supplies outer
 * interceptors for a request. Both calls use the per-call interceptor if one is given, else the
 * constructor's interceptor, else a default that returns the first path. The mode passed on is 2
 * when the request uses a container with transitions enabled, and 1 otherwise, including for a
 * null request.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

class InterceptorChain(
    alias: String,
    val interceptor: BaseInterceptor?,
    val paths: MutableList<String>
) {
    private var currentInterceptor: BaseInterceptor = interceptor ?: DEFAULT_INTERCEPTOR

    fun getOuterInterceptors(interceptor: BaseInterceptor?, request: ComponentRequest?): List<AbstractInterceptor<*>>? {
        val usedInterceptor = interceptor ?: currentInterceptor
        return usedInterceptor.getOuterInterceptors(paths, request, resolveMode(request))
    }

    fun resolveResult(interceptor: BaseInterceptor?, request: ComponentRequest?): String? {
        val usedInterceptor = interceptor ?: currentInterceptor
        return usedInterceptor.getResult(paths, request, resolveMode(request))
    }

    // 使用容器且开启转场时为 2，否则为 1
    private fun resolveMode(request: ComponentRequest?): Int {
        if (request == null) {
            return 1
        }
        return if (request.isUseContainer && request.isTransitionEnabled) {
            2
        } else 1
    }

    companion object {
        val DEFAULT_INTERCEPTOR = object : BaseInterceptor() {
            override fun getResult(
                candidates: List<String>?, request: ComponentRequest?,
                mode: Int
            ): String? {
                // Null or empty paths give null.
                return if (candidates == null || candidates.isEmpty()) {
                    null
                } else candidates[0]
            }
        }
    }
}
