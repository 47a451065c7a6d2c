/*
 * Supplies a seek position read from one video id's watch history, optionally looked up in a
 * custom record store.
 */
package com.tencent.news.video.interceptor

import com.tencent.news.kkvideo.utils.WatchHistoryUtils
import com.tencent.news.video.history.WatchRecordStore

class HistoryProgress(
    var vid: String,

    /**
     * 自定义观看历史记录仓库
     */
    var history: WatchRecordStore? = null
) : ProgressSource {
    override fun getProgress(): Int = WatchHistoryUtils.getWatchTimeFrom(vid, history).toInt()
}
