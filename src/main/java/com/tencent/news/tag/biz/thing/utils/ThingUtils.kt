/*
 * Decides the header layout of an event model and computes the header cover's height. Both header
 * checks return false unless `showImgInHeader` is true and the model is an `EventMajor2Model`.
 * `getFirstHeaderRatio` uses `getCoverRatio` on the first header item that has thumbnails.
 */
package com.tencent.news.tag.biz.thing.utils

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.platform.ScreenUtils2
import kotlin.jvm.JvmStatic

object ThingUtils {

    /**
     * 是否显示header区块大图模式
     */
    @JvmStatic
    fun isSpecialHeaderModel(showImgInHeader: Boolean, model: Any): Boolean {
        if (showImgInHeader) {
            if (model is EventMajor2Model) {
                val headerList = model.header_list
                val firstHeader = headerList?.firstOrNull()
                val picShowType = firstHeader?.picShowType
                // An empty or null header list gives a null `picShowType`, which matches neither
                // this set nor 467, so the method returns false.
                if (picShowType in setOf(501, 502, 586, 587, 618, 720)) {
                    return true
                }

                // 如果headerList中, 有图片/视频等大图的item, 则有大图区域
                if (picShowType == 467) {
                    // Example: a first header of type 467 followed by a video item returns true
                    // even if the first item has no image.
                    val hasBigItem = headerList.orEmpty().any {
                        it.thumbnails_qqnews.orEmpty().isNotEmpty() || ListItemUtils.isVideoTypeItem(it) || ListItemUtils.isLiveItem(it)
                    }
                    return hasBigItem
                }
            }
        }
        return false
    }

    /**
     * 是否显示无封面样式
     */
    @JvmStatic
    fun isNoCoverHeaderModel(showImgInHeader: Boolean, model: Any): Boolean {
        if (showImgInHeader) {
            if (model is EventMajor2Model) {
                val firstHeader: Item? = model.header_list?.firstOrNull()
                // A first header of type 501 returns true at once. Otherwise the whole list,
                // including the first item, is scanned for a non-video, non-live item with
                // thumbnails.
                if (model.header_list != null && firstHeader?.picShowType == 501) return true

                // 如果headerList中有图片item（非视频、非直播），则返回true
                val hasBigItem = model.header_list.orEmpty().any {
                    it.thumbnails_qqnews.orEmpty().isNotEmpty() && !ListItemUtils.isVideoTypeItem(it) && !ListItemUtils.isLiveItem(it)
                }
                return hasBigItem
            }
        }
        return false
    }

    @JvmStatic
    fun getFirstHeaderRatio(model: EventMajor2Model): Float {
        model.header_list?.forEach {
            if (it.thumbnails_qqnews.orEmpty().isNotEmpty()) {
                // The result is screen width divided by width/height, i.e. a height. For example,
                // a 1080 screen and an 800×600 background give 1080 / 1.333 ≈ 810. A list with no
                // thumbnails gives 0f.
                return ScreenUtils2.getScreenWidth() / getCoverRatio(it)
            }
        }
        return 0f
    }

    fun getCoverRatio(item: Item): Float {
        item.commonBackground?.run{
            if (width > 0 && height > 0) {
                // Multiplying by 1f makes the division floating-point. Without it, an 800×600
                // background would give 1 instead of 1.333.
                return width * 1f / height
            }
        }
        // 默认16:9
        return 1.7777778f
    }

}
