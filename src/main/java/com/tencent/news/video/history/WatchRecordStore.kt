/*
 * Saves watch records and looks them up by a nullable id; it also extends the player Behavior
 * type.
 */
package com.tencent.news.video.history

import com.tencent.news.model.pojo.kk.KkWatchRecord
import com.tencent.news.qnplayer.presenter.behavior.Behavior

interface WatchRecordStore : Behavior {
    /**
     * 保存记录
     */
    fun saveWatchRecord(record: KkWatchRecord)

    /**
     * 查询观看记录
     */
    fun getWatchRecord(id: String?): KkWatchRecord?
}
