/*
 * Holds one download task's progress counters: byte totals, normal and accelerated speeds, and
 * playable seconds. Each is a Long that defaults to zero and is mapped to its own Room column.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.annotation.Keep
import androidx.room.ColumnInfo

/**
 * VideoDownloadTask embeds this class, so these column names land directly in the video_tasks row.
 * A default ProgressInfo() records an empty, unstarted download.
 */
@Keep
data class ProgressInfo(
    /**
     * 视频总大小(Byte)
     */
    @ColumnInfo(name = "total_bytes")
    val totalBytes: Long = 0L,

    /**
     * 已下载大小(Byte)
     */
    @ColumnInfo(name = "downloaded_bytes")
    val downloadedBytes: Long = 0L,

    /**
     * 下载普通速度(kb/s)
     */
    @ColumnInfo(name = "download_normal_speed_kb")
    val downloadNormalSpeedKb: Long = 0L,

    /**
     * 下载加速速度(kb/s)
     */
    @ColumnInfo(name = "download_acce_speed_kb")
    val downloadAccelerateSpeedKb: Long = 0L,

    /**
     * 可播放时长(sec)
     */
    @ColumnInfo(name = "playable_seconds")
    val playableSeconds: Long = 0L
)
