/*
 * Declares a factory that returns an interceptor of the caller's requested type, or null.
 */
package com.tencent.news.qnrouter.base

import com.tencent.news.chain.Interceptor2

interface InterceptorFactory {
    fun <T : Interceptor2<*>> create(): T?
}
