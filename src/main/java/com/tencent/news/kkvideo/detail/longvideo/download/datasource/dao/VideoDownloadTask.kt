/*
 * Describes one row of the Room table video_tasks, keyed by taskId. Video, article, progress and
 * error data are flattened into the same row with @Embedded, and the status is stored through
 * DownloadStatusConverter. New tasks start UNINITIALIZED, and both helper methods read only
 * downloadStatus.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * 视频下载任务描述信息
 */
@Keep
@Entity(tableName = "video_tasks")
data class VideoDownloadTask @JvmOverloads constructor(
    /**
     * 任务ID(唯一标识)
     */
    @ColumnInfo(name = "task_id")
    @PrimaryKey
    val taskId: String,

    /**
     * 视频的vuid号
     */
    @ColumnInfo(name = "vuid")
    val vuid: String?,

    /**
     * 视频信息
     */
    @Embedded
    val videoInfo: VideoInfo,

    /**
     * 文章信息
     */
    @Embedded
    val articleInfo: ArticleInfo = ArticleInfo(),

    /**
     * 下载进度
     */
    @Embedded
    val progressInfo: ProgressInfo = ProgressInfo(),

    /**
     * 任务状态
     */
    @ColumnInfo(name = "download_status")
    @TypeConverters(DownloadStatusConverter::class)
    val downloadStatus: DownloadStatus = DownloadStatus.UNINITIALIZED,

    /**
     * 错误信息
     */
    @Embedded
    val errMsg: ErrorMsg? = null
) {
    /**
     * Only COMPLETED counts as finished, so PAUSED or FAILED tasks return false here. A COMPLETED
     * task is also never resumable.
     */
    fun isFinished(): Boolean = downloadStatus == DownloadStatus.COMPLETED

    /**
     * A paused, failed or waiting task can go on from where it stopped.
     */
    fun checkCanResume(): Boolean = downloadStatus == DownloadStatus.PAUSED ||
        downloadStatus == DownloadStatus.FAILED ||
        downloadStatus == DownloadStatus.WAITING
}
