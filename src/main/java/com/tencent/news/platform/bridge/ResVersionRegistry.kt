/*
 * Keeps a map from resource id to the minimum version parsed from its source URL. register fills
 * it and getMinVersion reads it.
 */
package com.tencent.news.platform.bridge

object ResVersionRegistry {
    @JvmField
    val minVersionMap = HashMap<String, Int>()

    fun register(resSrc: String?) {
        if (resSrc == null) return
        val resId = parseResId(resSrc) ?: return
        // When a URL has no usable minimum version, any earlier entry for the same id stays as it
        // was.
        val minVer = parseMinVersion(resSrc)
        if (minVer != null) {
            minVersionMap[resId] = minVer
        }
    }

    fun getMinVersion(resId: String): Int {
        return minVersionMap[resId] ?: 0
    }
}
