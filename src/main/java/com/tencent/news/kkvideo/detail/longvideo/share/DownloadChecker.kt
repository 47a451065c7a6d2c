/*
 * Decides whether an item is downloadable from a comma-separated rights string, preferring the
 * intro extra data over the video channel's.
 */
package com.tencent.news.kkvideo.detail.longvideo.share

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.Item

object DownloadChecker {

    @JvmStatic
    fun isDownloadable(item: Item?): Boolean {
        val intro = item?.getExtraData("intro") as? Intro
        val downright = intro?.unionCidExtra?.downright
            ?: item?.getVideoChannel()?.video?.unionExtra?.downright

        // Quotes are trimmed from each entry, so "10","20" passes; missing rights yield false.
        return downright?.split(",")?.any { it.trim('"') == "20" }.isTrue()
    }
}
