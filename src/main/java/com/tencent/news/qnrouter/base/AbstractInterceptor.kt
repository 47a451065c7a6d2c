/*
 * Base for chain interceptors that can opt out through shouldIntercept; when active, intercept
 * runs onIntercept and then onPostIntercept with the same request, chain and value.
 */
package com.tencent.news.qnrouter.base

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2

abstract class AbstractInterceptor<T> : Interceptor2<T> {
    override fun intercept(request: ChainContext<T>, chain: Chain<T>, v: T?) {
        if (shouldIntercept()) {
            // The request must be a RequestBuilder, or this cast throws before either hook runs.
            onIntercept(request as RequestBuilder<T>, chain, v)
            onPostIntercept(request, chain, v)
        }
    }

    open fun shouldIntercept(): Boolean = true

    abstract fun onIntercept(request: ChainContext<T>, chain: Chain<T>, v: T?)

    open fun onPostIntercept(request: ChainContext<T>, chain: Chain<T>, v: T?) {
        // noop
    }
}
