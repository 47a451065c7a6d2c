/*
 * Route interceptor, registered under an implementation name, that takes over navigation only when
 * shouldEnterImmersive approves the item, then opens the immersive detail and returns true to mark
 * the route handled.
 */
package com.tencent.news.qnrouter

import android.content.Context
import android.os.Bundle
import com.tencent.news.kkvideo.playlogic.RouteInterceptor
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "ENTER_VIDEO_DETAIL_IMMERSIVE_INTERCEPTOR")
class EnterVideoDetailInterceptor : RouteInterceptor {

    override fun intercept(context: Context?, bundle: Bundle, item: Item): Boolean {
        if (context == null) return false
        if (!shouldEnterImmersive(context, bundle, item)) {
            return false
        }
        openImmersiveDetail(bundle, context, item)
        return true
    }
}
