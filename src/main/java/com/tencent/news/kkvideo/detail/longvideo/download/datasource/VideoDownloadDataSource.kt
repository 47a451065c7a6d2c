/*
 * Suspend-based write interface for download task records, where every operation except upsertTask
 * picks its task by vid.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource

import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ErrorMsg
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ProgressInfo
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask

interface VideoDownloadDataSource {
    suspend fun updateStatus(vid: String, status: DownloadStatus)
    suspend fun updateProgress(vid: String, progress: ProgressInfo)
    /**
     * Takes a whole VideoDownloadTask, while the other members each change one aspect of a task
     * chosen by vid.
     */
    suspend fun upsertTask(task: VideoDownloadTask)
    suspend fun deleteTask(vid: String)
    suspend fun updateErrorMsg(vid: String, errorMsg: ErrorMsg)
    suspend fun updateCover(vid: String, coverPath: String)
}
