/*
 * Builds a cover from the getVipPayAct poster when isAheadSeriesParam holds, otherwise from
 * singleImageUrl.
 */
package com.tencent.news.core.list.vm

import com.tencent.news.model.pojo.Item

/**
 * 封面图处理
 */
object SeriesTagInfo {

    /**
     * 获取封面图
     */
    @JvmStatic
    fun create(item: Item): CoverImage? {
        var imgUrl: String? = ""
        if (item.isAheadSeriesParam()) {
            imgUrl = getVipPayAct(item)?.poster
        }
        val url = if (imgUrl.isNullOrEmpty()) {
            item.singleImageUrl
        } else imgUrl
        // There is no cover unless one source gives a non-empty URL.
        return if (url.isNullOrEmpty()) null
        else CoverImage().apply {
            imageUrl = url
            secondaryUrl = imageUrl
        }
    }
}
