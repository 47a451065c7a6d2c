/*
 * Maps route paths to interceptor factories; createChain looks a path up and builds a new
 * interceptor from its factory, or returns null when no factory is registered for that path.
 */
package com.tencent.news.qnrouter.component.request

import android.content.Intent
import com.tencent.news.chain.Interceptor2
import com.tencent.news.qnrouter.base.InterceptorFactory

object InterceptorFactoryRegistry {
    // 拦截器构造器
    @JvmField
    val factories: MutableMap<String, InterceptorFactory> = HashMap<String, InterceptorFactory>(20)

    fun createChain(path: String): Interceptor2<Intent?>? {
        val factory = factories[path]
        return factory?.create()
    }
}
