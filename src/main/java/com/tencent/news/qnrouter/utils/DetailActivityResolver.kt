/*
 * Picks the Activity class name for an item's detail page from the default router component's
 * table. It tries the routing key, then the fallback key, then the key's alias target, and any
 * path that finds nothing ends in the default news detail Activity name.
 */
package com.tencent.news.qnrouter.utils

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import kotlin.jvm.JvmStatic

object DetailActivityResolver {

    /**
     * 获取打开详情页的 Activity，通过[Item.getRoutingKey]或者[Item.getRoutingFallbackKey]
     * 查询路由表决定
     */
    @JvmStatic
    fun getDetailActivityName(item: Item?): String {
        // Delegates with no page id, so the video-page special case never applies.
        return getDetailActivityName(null, item)
    }

    @JvmStatic
    fun getDetailActivityName(pageId: String?, item: Item?): String {
        return resolveDetailActivity(pageId, item, null)
    }

    @JvmStatic
    fun resolveDetailActivity(pageId: String?, item: Item?, request: ComponentRequest?): String {
        if (item == null) {
            return "com.tencent.news.ui.NewsDetailActivity"
        }
        // On the video main page, multi-image items skip routing and open the default detail
        // Activity.
        if ("news_video_main" == pageId && item.isMultiImgMode) {
            return "com.tencent.news.ui.NewsDetailActivity"
        }
        val routingKey = item.routingKey
        var target: String? = DefaultRouterComponent.getInstance().getTarget(routingKey!!)
        if (target == null) {
            target = DefaultRouterComponent.getInstance().getTarget(item.routingFallbackKey!!)
        }
        if (target == null) {
            val alias = item.routingKey
            if (alias != null) {
                // The alias lookup uses the request, and its result is itself a key that getTarget
                // resolves again.
                val aliasTarget = DefaultRouterComponent.getInstance().getAliasTarget(alias, request)
                if (aliasTarget != null) {
                    target = DefaultRouterComponent.getInstance().getTarget(aliasTarget)
                }
            }
        }
        return target ?: "com.tencent.news.ui.NewsDetailActivity"
    }
}
