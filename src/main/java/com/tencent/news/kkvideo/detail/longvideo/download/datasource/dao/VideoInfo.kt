package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.annotation.Keep
import androidx.room.ColumnInfo

/**
 * 用于存储视频级别的固定数据
 */
@Keep
data class VideoInfo(

    @ColumnInfo(name = "vid")
    val vid: String,

    @ColumnInfo(name = "pay_status")
    val payStatus: String?,

    @ColumnInfo(name = "vtitle")
    val title: String?,

    @ColumnInfo(name = "cid")
    val cid: String?,

    @ColumnInfo(name = "lid")
    val lid: String?,

    @ColumnInfo(name = "definition")
    val definition:String = "",

    @ColumnInfo(name = "total_seconds")
    val totalSecond: Long = 0
)
