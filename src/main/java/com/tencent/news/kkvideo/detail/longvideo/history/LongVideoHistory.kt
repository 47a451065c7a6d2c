/*
 * Snapshot of one long-video history entry: its page item, played item and progress.
 */
package com.tencent.news.kkvideo.detail.longvideo.history

import com.tencent.news.model.pojo.Item

data class LongVideoHistory(
    var pageItem: Item? = null,
    val playItem: Item,
    val playTime: Long = 0,
    val playPercent: Float = 0F,
)
