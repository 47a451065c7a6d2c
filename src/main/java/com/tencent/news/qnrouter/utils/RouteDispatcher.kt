/*
 * Resolves route keys against a RouteRegistry and starts module loading for the first match.
 * dispatch finds the first key that maps to a module, passes it to loadModule, and reports a
 * success flag, alias and error through its callback. The other lookups scan keys in order the
 * same way for interceptors or alias targets.
 */
package com.tencent.news.qnrouter.utils

import android.text.TextUtils
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.base.RouteRegistry
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IModuleLoadCallback
import kotlin.jvm.JvmStatic

object RouteDispatcher {

    @JvmStatic
    fun loadModule(alias: String, request: ComponentRequest, callback: IModuleLoadCallback) {
        val router = QnRouter.getRouter()
        if (router == null) {
            // With no router installed, loading counts as done and the callback succeeds at once
            // with the given alias.
            callback.onLoadSuccess(alias)
        } else {
            router.loadModule(alias, request, callback)
        }
    }

    @JvmStatic
    fun dispatch(componentRequest: ComponentRequest, callback: (Boolean, String?, Throwable?) -> Unit) {
        val firstRoute = findFirstRoute(componentRequest.routeKeys, componentRequest.routeMode)
        if (firstRoute == null) {
            // No matching route counts as success with an empty alias, so callers go on without
            // loading anything.
            callback(true, "", null)
            return
        }
        loadModule(firstRoute, componentRequest, object: IModuleLoadCallback {
            override fun onLoadSuccess(alias: String?) {
                callback(true, alias, null)
            }

            override fun onLoadError(alias: String?, throwable: Throwable) {
                callback(false, alias, throwable)
            }

            @Throws(ReflectiveOperationException::class)
            override fun initModule(alias: String?) {
                // Module initialisation is delegated to RouterInitializer, which may throw a
                // reflection exception.
                RouterInitializer.initModule(alias)
            }
        })
    }

    /**
     * [routeKeys] 从前向后匹配，返回第一个获取到的结果，如果合法
     */
    @JvmStatic
    fun findFirstRoute(routeKeys: Array<out String?>, routingTable: RouteRegistry): String? {
        // Null keys are skipped; for keys a, b with only b registered, b's module path is
        // returned.
        for (key in routeKeys) {
            if (key != null) {
                val path = routingTable.getModule(key)
                if (path != null) {
                    return path
                }
            }
        }
        return null
    }

    /**
     * 与[findFirstRoute]类似。从前向后，返回第一个不为空的拦截器列表
     */
    @JvmStatic
    fun queryRoutes(searchKeys: Array<out String?>, routingTable: RouteRegistry,
                    request: ComponentRequest): List<AbstractInterceptor<*>>? {
        var executions: List<AbstractInterceptor<*>>? = null
        for (key in searchKeys) {
            if (key != null) {
                executions = routingTable.getAliasInterceptors(key, request)
                if (!executions.isNullOrEmpty()) {
                    break
                }
            }
        }
        // If no key gives a non-empty list, this holds the last non-null key's result, which may
        // be empty or null; all-null keys give null.
        return executions
    }

    @JvmStatic
    fun resolveFirstNonEmpty(searchKeys: Array<out String?>, routingTable: RouteRegistry,
                             request: ComponentRequest): String? {
        var target: String? = null
        for (key in searchKeys) {
            if (key != null) {
                target = routingTable.getAliasTarget(key, request)
                if (!TextUtils.isEmpty(target)) {
                    break
                }
            }
        }
        // Same rule as queryRoutes: with no non-empty target, the last non-null key's result,
        // possibly empty, is returned.
        return target
    }
}
