/*
 * Base interceptor that passes requests flagged as coming from a login-expiry dialog or a
 * cancelled login straight down the chain, and hands every other request to the subclass's
 * interceptRequest.
 */
package com.tencent.news.oauth

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 拦截器：处理从登录过期弹窗或取消登录发起的请求
 *
 * 来自登录过期弹窗或取消登录的请求直接放行，其余请求交由子类处理。
 */
abstract class LoginDialogInterceptor : AbstractInterceptor<Any>() {

    override fun onIntercept(request: ChainContext<Any>, chain: Chain<Any>, requestArg: Any?) {
        // Flagged requests move on with the same requestArg, and interceptRequest is never called
        // for them.
        if (isLoginExpiredOrCancelled(request)) {
            chain.next(requestArg)
            return
        }
        interceptRequest(request, chain, requestArg)
    }

    /**
     * 检查请求是否来自登录过期弹窗或取消登录
     */
    fun isLoginExpiredOrCancelled(request: ChainContext<Any>): Boolean {
        // Only a ComponentRequest can match. For it, either extras flag being true is enough, and
        // a missing key reads as false: extras with isLoginCancel=true bypass the subclass, while
        // empty extras do not.
        return request is ComponentRequest && (
                request.extras.getBoolean("isFromLoginExpireDialog", false) ||
                        request.extras.getBoolean("isLoginCancel", false)
                )
    }

    /**
     * 子类重写此方法进行请求拦截处理
     */
    abstract fun interceptRequest(request: ChainContext<Any>, chain: Chain<Any>, requestArg: Any?)
}
