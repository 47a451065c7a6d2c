/*
 * Maps three known route hosts to fixed page id strings; any other host, null included, gives
 * null.
 */
package com.tencent.news.replugin.route

object RouteIdMapper {
    /**
     * 将路由名映射为对应的 page id，未知路由返回 null
     */
    fun resolvePageId(host: String?): String? = when (host) {
        "news_detail" -> "0"
        "video_detail" -> "4"
        "rose_detail_activity" -> "102"
        else -> null
    }
}
