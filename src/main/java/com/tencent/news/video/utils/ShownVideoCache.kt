/*
 * Holds seen video ids in an in-memory list; repeated adds are kept, and each lookup scans the
 * list.
 */
package com.tencent.news.video.utils

object ShownVideoCache {

    private val ids = mutableListOf<String>()

    /**
     * 是否命中
     */
    fun containsId(id: String): Boolean = ids.contains(id)

    /**
     * 添加新的缓存
     */
    fun addId(id: String) {
        ids.add(id)
    }

    /**
     * 清空缓存
     */
    fun clear() {
        ids.clear()
    }
}
