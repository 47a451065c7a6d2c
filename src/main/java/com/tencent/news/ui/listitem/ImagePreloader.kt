/*
 * Warms the image cache for list items. preloadList hands its leading items to preloadImages,
 * which picks either some thumbnails or the single image url and passes each one to preloadImage.
 * Each prefetch made with a page tag is recorded in preloadedUrls, which is shared across threads
 * under a lock. clearChannel later takes that tag's set and cancels every url recorded in it.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * 列表图片预加载
 */
object ImagePreloader {

    private fun isPreloadEnabled(): Boolean {
        return true
    }

    /**
     * 预加载若干张图片
     */
    fun preloadList(pageTag: String, list: List<Item>?) {
        if (!isPreloadEnabled()) {
            return
        }
        if (list == null || list.isEmpty()) {
            return
        }
        // Only the range 0 to 3 of the list is requested, so items after it are not prefetched by
        // this call.
        val tempList = CollectionUtils.subListSafe(list, 0, 3)
        for (item in tempList) {
            preloadImages(pageTag, item)
        }
    }

    /**
     * 预加载一个文章的图片
     */
    fun preloadImages(pageTag: String, item: Item?) {
        item ?: return
        if (!isPreloadEnabled()) return
        if (item.isShowMultiImageMode()) {
            // 多图从第2张开始，最多加载到第4张
            val thumbnails = item.getThumbnails_qqnews()
            // Indices 1 to 3 are tried and each is bounds-checked. With 5 thumbnails, indices 1, 2
            // and 3 load; with 2 thumbnails, only index 1 loads; a null array loads nothing.
            for (i in 1..3) {
                if (thumbnails != null && i < thumbnails.size) {
                    val url = CollectionUtils.getArrayOrNull(thumbnails, i)
                    NewsChannelLog.logDebug(pageTag, "Img", "预加载文章图片：$item, $url")
                    preloadImage(pageTag, url)
                }
            }
        } else {
            val url = item.getSingleImageUrl()
            NewsChannelLog.logDebug(pageTag, "Img", "预加载文章图片：$item, $url")
            preloadImage(pageTag, url)
        }
    }

    /**
     * 预加载
     */
    fun preloadImage(pageTag: String?, url: String?) {
        // An empty url returns before the prefetch and is never recorded. A null pageTag still
        // prefetches but records nothing, so clearChannel cannot cancel that url.
        if (StringUtil.isEmpty(url)) return
        ImageLoader.getInstance().prefetchImage(url, url, pageTag, ImageType.LIST_IMAGE, null, "")
        if (pageTag != null && url != null) {
            synchronized(preloadedUrls) {
                preloadedUrls.getOrPut(pageTag) { HashSet() }.add(url)
            }
        }
    }

    // The urls preloaded per page tag (channel), so clearChannel can cancel them.
    private val preloadedUrls = HashMap<String, MutableSet<String>>()

    /**
     * 取消某频道（pageTag）的预加载：cancels the urls preloaded under it and forgets them.
     */
    fun clearChannel(pageTag: String?) {
        // The set is removed under the lock but cancelled outside it. A null or never-recorded tag
        // returns at once, and a second call for the same tag finds nothing.
        val urls = synchronized(preloadedUrls) { preloadedUrls.remove(pageTag) } ?: return
        for (url in urls) {
            cancelImageLoad(url)
        }
    }

    /**
     * 取消指定url的图片加载
     */
    fun cancelImageLoad(url: String?) {
        ImageLoader.getInstance().cancelByUrl(url)
    }
}
