/*
 * Chooses the route for a video detail request. The vertical full-screen page wins whenever
 * shouldJumpImmersive holds; otherwise it makes the same action-based choice as
 * DetailRouteSelector.
 */
package com.tencent.news.kkvideo.detail

import com.tencent.news.kkvideo.utils.isWeixinViaPlugin
import com.tencent.news.kkvideo.utils.shouldJumpImmersive
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.remotevalue.ClientExpHelper

class VerticalDetailRouteSelector : BaseInterceptor() {
    override fun getResult(aliasList: List<String>, request: ComponentRequest?, action: Int): String? {
        // 满足沉浸跳转条件时，直接走全屏竖页
        if (shouldJumpImmersive(request)) {
            // When isWeixinViaPlugin holds, it writes the remote experiment switch into the
            // request under "defaut_play_next" before routing to the vertical page.
            if (isWeixinViaPlugin(request) && request != null) {
                request.putBoolean("defaut_play_next", ClientExpHelper.isWxPluginImmersiveOrderPlayOn())
            }
            return "/video/vertical/detail"
        }
        if (action == 1) {
            return "/video/immersive/detail"
        }
        return "/video/detail/fragment"
    }
}
