/*
 * Contract for saving a long-video history entry and reporting whether it was saved.
 */
package com.tencent.news.kkvideo.detail.longvideo.history

fun interface HistorySaver {
    fun save(position: Int, history: LongVideoHistory): Boolean
}
