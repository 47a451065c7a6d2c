/*
 * Decides whether two nullable items refer to the same video, either by equality or by a matching
 * non-empty vid.
 */
package com.tencent.news.video.compat

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

/**
 * 用于判断 2 个 item 代表的是同一个视频
 */
object VideoItemEquality {
    @JvmStatic
    fun isSameVideo(item1: Item?, item2: Item?): Boolean {
        if (item1 == null) return false
        if (item2 == null) return false
        if (item1 == item2) return true
        // Distinct items match only when at least one is a video special and both vids are equal
        // and non-empty.
        if (!item1.isVideoSpecial && !item2.isVideoSpecial) return false
        return StringUtil.isEqualNonEmpty(item1.videoVid, item2.videoVid)
    }
}
