package com.tencent.news.font

import com.tencent.news.reshub.api.resolveHubPrimary
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.api.LoadCallback

object FontResHelper {

    /**
     * 获取 字体文件目录（父目录）
     * @param item 字体资源项
     * @return 字体文件路径
     */
    fun getFontFilePath(item: ResHubItem) = item.getResPath()

    /**
     * 查找字体资源
     * @param key 字体资源标识
     * @return 字体资源项
     */
    fun findFontResource(key: String): ResHubItem? {
        return when {
            // Only keys containing "qqnews_font" are looked up in the resource hub; any other key
            // gives null, so getFontPath returns null and no font files are listed.
            key.contains("qqnews_font") -> resolveHubPrimary().loadResource(key)
            else -> null
        }
    }

    /**
     * 获取字体文件目录（父目录）
     * @param key 字体资源标识
     * @return 字体文件路径
     */
    fun getFontPath(key: String): String? {
        return findFontResource(key)?.let { getFontFilePath(it) }
    }

    /**
     * @param key 字体资源标识
     */
    fun removeFontResource(key: String) {
        resolveHubPrimary().prefetchResource(key, null)
    }

    /**
     * 下载字体文件，本地已有时直接回调成功
     * @param key 字体资源标识
     */
    fun downloadFont(key: String, callback: LoadCallback?) {
        val hub = resolveHubPrimary()
        val item = hub.loadResource(key)
        // A key with no local item starts a hub fetch with the caller's callback, which also
        // receives progress.
        if (item == null) hub.fetchResource(key, callback)
        else {
            // An item that already exists is reported as success at once, then the same hub call
            // as removeFontResource is made for the key.
            callback?.onComplete(true, item, com.tencent.rdelivery.reshub.report.SUCCESS_ERROR)
            hub.prefetchResource(key, null)
        }
    }
}
