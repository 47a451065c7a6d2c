/*
 * Mirrors the offline downloader's task callbacks into the video download data source, so that
 * each stored task follows the downloader's state. Each callback returns early on a null task id
 * (and on a null record or progress info), then launches a coroutine on the given scope for one or
 * two repository writes. Every event runs in its own coroutine, so this code does not order writes
 * from separate callbacks; only the writes inside one launch run in sequence. The cover and
 * task-added methods are not part of the downloader interface.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import com.tencent.news.kkvideo.detail.longvideo.download.datasource.VideoDownloadDataSource
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ErrorMsg
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ProgressInfo
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoDownloadTaskListener(
    private val repository: VideoDownloadDataSource,
    private val scope: CoroutineScope,
) : ITDDownloadTaskListener {

    /**
     * Marks the task COMPLETED and stores the record's error code with a fixed success text.
     */
    override fun onDownloadTaskFinished(taskId: String?, record: TDDownloadRecord?) {
        taskId ?: return
        record ?: return
        scope.launch {
            repository.updateStatus(taskId, DownloadStatus.COMPLETED)
            repository.updateErrorMsg(taskId, ErrorMsg(record.errorCode, "成功"))
        }
    }

    override fun onDownloadTaskProgress(taskId: String?, info: TDProgressInfo?) {
        taskId ?: return
        info ?: return
        scope.launch {
            // With fileSize 1000, a completedSize of 1000 stays 1000 but 1200 becomes 999, so the
            // downloaded count never exceeds the total. The integer speeds are widened to Long.
            repository.updateProgress(taskId, ProgressInfo(
                totalBytes = info.fileSize,
                // A completed size beyond the file size is reported as one byte short of it
                downloadedBytes = info.completedSize.takeIf { it <= info.fileSize } ?: (info.fileSize - 1),
                downloadNormalSpeedKb = info.normalSpeedKBps.toLong(),
                downloadAccelerateSpeedKb = info.accelerateSpeedKBps.toLong(),
                playableSeconds = info.playableDurationSec,
            ))
        }
    }

    /**
     * Replaces any earlier error with a default-constructed ErrorMsg before marking the task
     * DOWNLOADING.
     */
    override fun onDownloadTaskStarted(taskId: String?) {
        taskId ?: return
        scope.launch {
            repository.updateErrorMsg(taskId, ErrorMsg())
            repository.updateStatus(taskId, DownloadStatus.DOWNLOADING)
        }
    }

    override fun onDownloadTaskStopped(taskId: String?) {
        taskId ?: return
        scope.launch { repository.updateStatus(taskId, DownloadStatus.PAUSED) }
    }

    /**
     * Marks the task FAILED, then stores the downloader's code and message; a null message is
     * passed through unchanged.
     */
    override fun onDownloadTaskError(taskId: String?, errorCode: Int, errorMessage: String?) {
        taskId ?: return
        scope.launch {
            repository.updateStatus(taskId, DownloadStatus.FAILED)
            repository.updateErrorMsg(taskId, ErrorMsg(errorCode, errorMessage))
        }
    }

    override fun onDownloadTaskAwaited(taskId: String?) {
        taskId ?: return
        scope.launch { repository.updateStatus(taskId, DownloadStatus.WAITING) }
    }

    /**
     * Removal deletes the stored task instead of giving it a status.
     */
    override fun onDownloadTaskRemoved(taskId: String?) {
        taskId ?: return
        scope.launch { repository.deleteTask(taskId) }
    }

    fun onCoverCached(taskId: String, coverPath: String) {
        scope.launch { repository.updateCover(taskId, coverPath) }
    }

    /**
     * Whatever status the incoming task had, the stored copy starts as UNINITIALIZED.
     */
    fun onDownloadTaskAdded(task: VideoDownloadTask) {
        scope.launch { repository.upsertTask(task.copy(downloadStatus = DownloadStatus.UNINITIALIZED)) }
    }
}
