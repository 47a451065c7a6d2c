package com.tencent.news.qnrouter

import com.tencent.news.chain.Interceptor2
import com.tencent.news.qnrouter.component.DefaultRouterComponent

object ShellRouter {
    /**
     * Registers [routeKey] to the shell activity container.
     *
     * @param routeKey key of routing
     */
    fun openShell(routeKey: String, key: String, vararg interceptorList: Interceptor2<*>) {
        // Uses the second target registered for "/shell" if present, otherwise the default shell
        // activity class.
        val shellTargetClass = DefaultRouterComponent.getTargetAt("/shell", 1) ?: "com.tencent.news.basebiz.ShellActivity"
        // Only the route key is registered; key and the interceptors are not used.
        DefaultRouterComponent.register(routeKey, shellTargetClass, 1, null)
    }
}
