/*
 * Reports whether playback may be recorded, and its source scheme.
 */
package com.tencent.news.history.api

/**
 * Desc: 播放记录相关的记录数据
 */
interface HistoryRecordCapability {
    fun canRecord(): Boolean
    fun getSchemeFrom(): String
}
