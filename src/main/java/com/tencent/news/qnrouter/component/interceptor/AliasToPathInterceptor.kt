/*
 * Turns the request's route keys into a real path. If nothing resolves, it asks
 * RouteDispatcher.dispatch and resolves again once that succeeds. When a path is found, it is
 * written to schemeOverride. The interceptors from queryRoutes and from DefaultRouterComponent for
 * that path are then inserted into the chain after this one. The chain continues whether or not a
 * path was found.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.utils.RouteDispatcher

/**
 * 将别名转换为路径
 */
class AliasToPathInterceptor : AbstractInterceptor<Intent>() {

    override fun onIntercept(request: ChainContext<Intent>, chain: Chain<Intent>, s: Intent?) {
        // An unchecked cast: a context that is not a ComponentRequest throws ClassCastException
        // here.
        val componentRequest = request as ComponentRequest
        var realPath = RouteDispatcher.resolveFirstNonEmpty(componentRequest.routeKeys, componentRequest.routeMode, componentRequest)

        if (TextUtils.isEmpty(realPath)) {
            // The rest of the work runs inside this callback. On failure realPath stays empty, err
            // is not used and the chain simply continues.
            RouteDispatcher.dispatch(componentRequest) { success, _, err ->
                if (success) {
                    realPath = RouteDispatcher.resolveFirstNonEmpty(componentRequest.routeKeys, componentRequest.routeMode, componentRequest)
                }
                resolveAliasPath(realPath, componentRequest, chain, s)
            }
        } else {
            resolveAliasPath(realPath, componentRequest, chain, s)
        }
    }

    private fun resolveAliasPath(realPath: String?, componentRequest: ComponentRequest, chain: Chain<Intent>, s: Intent?) {
        if (!TextUtils.isEmpty(realPath)) {
            componentRequest.schemeOverride = realPath
            RouteDispatcher.queryRoutes(
                componentRequest.routeKeys,
                componentRequest.routeMode,
                componentRequest
            )?.forEach { ancestorInterceptor ->
                chain.insertNext(ancestorInterceptor)
            }
            DefaultRouterComponent.getInterceptors(realPath!!)?.toList()?.forEach { ancestorInterceptor ->
                chain.insertNext(ancestorInterceptor)
            }
        }
        // Reached both with and without a path, so this step never ends or fails the chain.
        chain.next(s)
    }
}
