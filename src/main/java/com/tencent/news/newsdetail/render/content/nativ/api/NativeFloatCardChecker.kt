/*
 * Dispatches preloading of a float card according to its floatType. Image cards look up their
 * Image in the article's attribute map, vote and video cards pass the article item to their own
 * preloaders, and any other type returns false. The Boolean result comes straight from the chosen
 * preloader.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import com.tencent.news.newsdetail.render.content.nativ.image.ImagePreloader
import com.tencent.news.newsdetail.render.content.nativ.video.VideoPreloader
import com.tencent.news.newsdetail.render.content.nativ.vote.VoteFloatCardPreload
import com.tencent.news.model.pojo.Image
import com.tencent.news.newsdetail.view.DetailModel

internal object NativeFloatCardChecker {
    /**
     * 根据浮层类型对某个位置执行预加载
     *
     * @param location 浮层的位置信息
     * @param item 当前文章信息
     */
    @JvmStatic
    fun canPreloadCard(location: NativeFloatCardLocation, item: DetailModel): Boolean {
        val floatType = location.floatType
        if (floatType == NativeFloatCard.IMAGE.type) { // Image
            // 图片预加载出现任何异常时视为失败
            return runCatching {
                val attr = item.simpleNews.attr
                // The cast throws if the id is absent (null) or maps to a non-Image value, and
                // this ends as false.
                val image = attr[location.id] as Image
                ImagePreloader.preloadImage(item, location, image)
            }.getOrElse { false }
        }
        if (floatType == NativeFloatCard.VOTE.type) {
            return VoteFloatCardPreload.preload(item, location, item.item)
        }
        return if (floatType == NativeFloatCard.VIDEO.type) {
            VideoPreloader.preloadVideoFloat(item, location, item.item)
        } else false
    }
}
