/*
 * Persists video download tasks through a VideoTaskDao, running every database call on the IO
 * dispatcher so suspending callers never block their own thread. The dao is passed in through the
 * assisted Factory, so each instance wraps whichever dao its creator supplies. Most operations are
 * a single dao write. Completing a status also reads the task back to sync its downloaded bytes,
 * and deletion clears the cached cover before removing the row.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource

import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ErrorMsg
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ProgressInfo
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.UpdateErrorMsg
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.UpdateProgressInfo
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoTaskDao
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoCoverCacheUtil

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class VideoDownloadDbDataSource @AssistedInject constructor(
    @Assisted private val dao: VideoTaskDao,
) : VideoDownloadDataSource {

    override suspend fun upsertTask(task: VideoDownloadTask) {
        withContext(Dispatchers.IO) {
            dao.insertTask(task)
        }
    }

    override suspend fun updateStatus(id: String, status: DownloadStatus) {
        withContext(Dispatchers.IO) {
            dao.updateStatus(id, status)
            // On completion, downloaded bytes are set to the stored total so progress reads as
            // full; for example, a total of 5000 with 4800 downloaded becomes 5000. If no task
            // matches the id, or it has no progress info, only the status changes.
            if (status == DownloadStatus.COMPLETED) {
                dao.getTaskByVid(id)?.progressInfo?.let { progressInfo ->
                    dao.updateDownloadedBytes(id, progressInfo.totalBytes)
                }
            }
        }
    }

    override suspend fun updateProgress(id: String, progressInfo: ProgressInfo) {
        withContext(Dispatchers.IO) {
            dao.updateTask(UpdateProgressInfo(id, progressInfo))
        }
    }

    /**
     * withContext covers only obtaining the Flow; collection runs in the collector's own context.
     */
    suspend fun getTasks(): Flow<List<VideoDownloadTask>> = withContext(Dispatchers.IO) {
        dao.observeAllTasks()
    }

    override suspend fun deleteTask(id: String) {
        withContext(Dispatchers.IO) {
            // The cover goes first, so if deleting it throws, the database row is left in place.
            VideoCoverCacheUtil.deleteCover(id)
            dao.deleteTask(id)
        }
    }

    override suspend fun updateErrorMsg(id: String, msg: ErrorMsg) {
        withContext(Dispatchers.IO) {
            dao.updateTaskRecord(UpdateErrorMsg(id, msg))
        }
    }

    override suspend fun updateCover(id: String, coverPath: String) {
        withContext(Dispatchers.IO) {
            dao.updateCoverPath(id, coverPath)
        }
    }

    /**
     * Callers supply the dao for each instance through this factory instead of the dependency
     * graph.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(dao: VideoTaskDao): VideoDownloadDbDataSource
    }

}
