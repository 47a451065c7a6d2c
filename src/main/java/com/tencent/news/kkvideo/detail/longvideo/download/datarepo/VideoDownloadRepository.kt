/*
 * Manages video download tasks by pairing a downloader with a database of task rows. Commands that
 * take a vid first look up its taskId in the DAO, then pass that id to the downloader. Commands
 * and reads switch to Dispatchers.IO, except applyNetworkState and isInterruptForNet, which do not
 * switch themselves. Each task read from the database goes through normalizeTaskStatus, which
 * checks the downloader's live state. Finished-record video info comes back through a listener
 * callback that is turned into a suspend call.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.VideoDownloadDbDataSource
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadDatabase
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloadParams
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloader
import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import com.tencent.qqlive.offlinedownloader.api.ITDRecordVInfoListener
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine
import com.tencent.qqlive.offlinedownloader.api.TDRecordVinfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VideoDownloadRepository @AssistedInject constructor(
    @Assisted scope: CoroutineScope,
    downloaderFactory: VideoDownloader.VideoDownloaderFactory,
    dbDsFactory: VideoDownloadDbDataSource.Factory
) {

    @AssistedFactory
    interface RepositoryFactory{
        fun create(scope: CoroutineScope):VideoDownloadRepository
    }

    /**
     * Built on first access from the shared DownloadDatabase DAO and the injected scope. Status
     * reads also touch it, so any query can create it.
     */
    private val remoteDownloader by lazy {
        downloaderFactory.create(dbDsFactory.create(DownloadDatabase.getInstance().videoTaskDao()), scope)
    }

    suspend fun start(params: VideoDownloadParams): String = withContext(Dispatchers.IO) {
        remoteDownloader.createTask(params)
    }

    suspend fun resumeByVid(vid: String): Unit = withContext(Dispatchers.IO) {
        // When the vid has no stored task, the lookup gives null and nothing is started.
        getTaskIdByVid(vid)?.let {
            remoteDownloader.startTask(it)
        }
    }

    suspend fun resumeAll(): Unit = withContext(Dispatchers.IO) {
        // These tasks are already normalized. A stored WAITING task stays WAITING only when the
        // downloader reports it paused, so only those are started here.
        getAllTasks()?.filter {
            it.downloadStatus == DownloadStatus.WAITING
        }?.forEach {
            remoteDownloader.startTask(it.taskId)
        }
    }

    suspend fun applyNetworkState(b: Boolean?) {
        // Runs on the caller's dispatcher. The nullable flag reaches the downloader unchanged.
        remoteDownloader.startAllTasks(b)
    }

    suspend fun stopAll(): Unit = withContext(Dispatchers.IO) {
        remoteDownloader.stopAllTasks()
    }

    suspend fun stopByVid(vid: String): Unit = withContext(Dispatchers.IO) {
        getTaskIdByVid(vid)?.let {
            remoteDownloader.stopTask(it)
        }
    }

    suspend fun deleteByVid(vid: String): Unit = withContext(Dispatchers.IO){
        getTaskIdByVid(vid)?.let {
            remoteDownloader.removeTask(it)
        }
    }

    suspend fun deleteAll(): Unit = withContext(Dispatchers.IO) {
        // Reads raw DAO rows, so every stored task is removed whatever its status. A null list
        // removes nothing.
        DownloadDatabase.getInstance().videoTaskDao().getAllTasks()?.forEach {
            remoteDownloader.removeTask(it.taskId)
        }
    }

    /**
     * Starts each task in list order; a vid that already has a paused, failed or waiting task is
     * started as a resume.
     */
    suspend fun download(params: List<VideoDownloadParams>, enableMobileNetDownload: Boolean) {
        params.forEach {
            it.enableMobileNetDownload = enableMobileNetDownload
            // A null task list becomes false through isTrue. For example, a vid with one task
            // failing checkCanResume gets isResume = false.
            it.isResume = getTasksByVid(listOf(it.vid))?.any { task -> task.checkCanResume() }.isTrue()
            // Each start completes before the next params entry is prepared, so tasks are created
            // in list order.
            start(it)
        }
    }

    /**
     * The play time stored in the video history for this vid, 0 when it has none.
     */
    fun getVideoProgressRecord(vid: String): Long =
        VideoHistoryDbHelper.getInstance().findByNewsId(vid)?.playTime ?: 0L

    suspend fun enableMobileNetDownload(enabled:Boolean): Unit = withContext(Dispatchers.IO) {
        remoteDownloader.allowMobileNetDownload(enabled)
    }

    suspend fun isInterruptForNet(): Boolean {
        // After normalization, a task only counts here if the downloader confirms it is
        // downloading or paused-while-waiting. A null or empty list gives false.
        return getAllTasks()?.any { task ->
            task.downloadStatus == DownloadStatus.DOWNLOADING || task.downloadStatus == DownloadStatus.WAITING
        }.isTrue()
    }

    private suspend fun getTaskIdByVid(vid: String): String? = withContext(Dispatchers.IO) {
        // Returns the taskId of the single row the DAO gives for this vid, or null when there is
        // none.
        DownloadDatabase.getInstance().videoTaskDao().getTaskByVid(vid)?.taskId
    }

    suspend fun getAllTaskFlow(): Flow<List<VideoDownloadTask>> = withContext(Dispatchers.IO) {
        // Only building the flow happens on IO. The mapping runs in the collector's context, and
        // every emitted list is re-normalized against the downloader's current state.
        DownloadDatabase.getInstance().videoTaskDao().observeAllTasks().map { list ->
            list.map {
                normalizeTaskStatus(it)
            }
        }
    }

    suspend fun getAllTasks(): List<VideoDownloadTask>? = withContext(Dispatchers.IO) {
        DownloadDatabase.getInstance().videoTaskDao().getAllTasks()?.map {
            normalizeTaskStatus(it)
        }
    }

    suspend fun getTask(taskId: String): Flow<VideoDownloadTask?> = withContext(Dispatchers.IO) {
        DownloadDatabase.getInstance().videoTaskDao().getTask(taskId).map {
            // A null emission, meaning no such task, passes through as null.
            it?.let { task -> normalizeTaskStatus(task) }
        }
    }

    suspend fun getTasksByVid(vid: List<String>): List<VideoDownloadTask>? =
        withContext(Dispatchers.IO) {
            DownloadDatabase.getInstance().videoTaskDao().getTasksByVids(vid)?.map {
                normalizeTaskStatus(it)
            }
        }

    suspend fun getVInfoByTaskId(taskId: String): TDRecordVinfo? = withContext(Dispatchers.IO) {
        // Both callbacks resume with whatever vinfo they receive, so a failed query can still
        // return a non-null vinfo, or null.
        suspendCoroutine {
            TDOfflineDownloaderEngine.getRecordDataManager()
                .queryVInfoAsync(
                    remoteDownloader.getFinishedRecords()?.find { it.taskId == taskId },
                    object : ITDRecordVInfoListener {
                        override fun onQueryVinfoFailed(
                            downloadRecord: TDDownloadRecord?,
                            vinfo: TDRecordVinfo?
                        ) {
                            it.resume(vinfo)
                        }

                        override fun onQueryVinfoSuccess(
                            downloadRecord: TDDownloadRecord?,
                            vinfo: TDRecordVinfo?
                        ) {
                            it.resume(vinfo)
                        }
                    })
        }
    }

    // A task stored as downloading or waiting that the downloader no longer runs is reported as paused.
    private fun normalizeTaskStatus(task: VideoDownloadTask): VideoDownloadTask {
        // For example, a DOWNLOADING task where isDownloading is false becomes PAUSED. A WAITING
        // task where isPaused is true stays WAITING. A WAITING task where isPaused is false
        // becomes PAUSED.
        if ((task.downloadStatus == DownloadStatus.DOWNLOADING && !remoteDownloader.isDownloading(
                task.taskId
            ))
            || (task.downloadStatus == DownloadStatus.WAITING && !remoteDownloader.isPaused(task.taskId))
        ) {
            // Only the returned copy changes. The database row keeps its stored status.
            return task.copy(downloadStatus = DownloadStatus.PAUSED)
        }
        return task
    }

}
