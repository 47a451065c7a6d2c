/*
 * Chooses the detail-page route for a component request. It returns the immersive detail path when
 * the default ComponentRouteInterceptor service accepts the request, and the vertical detail path
 * otherwise.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.utils.ComponentRouteInterceptor
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services

class DetailRouteSelector : BaseInterceptor() {
    override fun getResult(
        list: List<String>,
        request: ComponentRequest?,
        index: Int
    ): String {
        if (!ComponentRouteInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // A missing service gives null, so isTrue is false and the vertical path is returned.
        val config = Services.get(ComponentRouteInterceptor::class.java, "_default_impl_", null)
        // 拦截器命中时进入沉浸式详情页
        if (config?.handleRequest(null, request).isTrue) {
            return "/video/immersive/detail"
        }

        // 否则进入竖视频详情页
        return "/video/vertical/detail"
    }
}
