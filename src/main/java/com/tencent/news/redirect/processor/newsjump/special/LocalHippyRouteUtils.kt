/*
 * Decides local Hippy routing: whether a type has a configured htmlUrl, which single type is
 * treated as special, and a remote switch that turns the feature off.
 */
package com.tencent.news.redirect.processor.newsjump.special

import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 本地路由工具类
 */
internal object LocalHippyRouteUtils {
    fun isSpecialArticleType(articleType: String): Boolean {
        if ("91043" == articleType) {
            return true
        }
        return false
    }

    fun hasHippyRoute(articleType: String): Boolean {
        val htmlUrl = HippyRouterConfig.getHtmlUrl(articleType)
        return !htmlUrl.isNullOrEmpty()
    }

    // 远程开关：为 1 时禁用本地 Hippy 路由
    fun isLocalRouterForbidden(): Boolean {
        // The default is 0, so local routing stays allowed unless the remote value is exactly 1.
        return RemoteValueConfig.getRemoteInt("forbid_local_hippy_router", 0) == 1
    }
}
