@file:JvmName("ItemVideoIds")

package com.tencent.news.data

import com.tencent.news.model.pojo.Item

/**
 * 文章的视频 id（vid）；没有视频 id 时返回 default
 */
fun getVideoIdOrDefault(item: Item?, default: String?): String? {
    val vid = item?.getVideoVid()
    return if (vid.isNullOrEmpty()) default else vid
}
