/*
 * Picks the detail route path: action 1 opens the immersive detail page, and any other action
 * opens the detail fragment.
 */
package com.tencent.news.kkvideo.detail

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 详情页路由选择器
 */
class DetailRouteSelector : BaseInterceptor() {

    override fun getResult(aliasList: List<String>, request: ComponentRequest?, action: Int): String? {
        if (action == 1) {
            return "/video/immersive/detail"
        }
        // aliasList and request are ignored here, so action 0 or 2 both land on the fragment
        // route.
        return "/video/detail/fragment"
    }
}
