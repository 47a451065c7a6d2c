/*
 * Holds a fixed map from alias request paths to real request paths, and exposes the map plus a
 * flat list of both kinds of path.
 */
package com.tencent.news.http.processor

/**
 * URL的路径别名
 */
object PathAliases {
    /**
     * 假URL to 真实URL
     */
    private val aliases: Map<String, String> = mapOf(
        "/gw/page/v2/event_detail" to "/gw/page/event_detail"
    )

    /**
     * 获取别名映射
     */
    @JvmStatic
    fun getAliases() = aliases

    /**
     * 返回包含所有可能情况的路径列表, 包括真假路径
     */
    @JvmStatic
    fun getAllPaths(): List<String> {
        // Alias paths come first, then real paths, and duplicates are kept.
        return aliases.run { keys + values }.toList()
    }
}
