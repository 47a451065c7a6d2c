/*
 * Wraps the offline download engine for one data source and coroutine scope. The constructor
 * initializes the engine, installs the log listener, obtains the downloader and registers a
 * VideoDownloadTaskListener for its callbacks. createTask asks the engine for a task id, sets
 * optional params on the shared downloader, reports the task to the listener, starts it and
 * launches VideoDownloadService. The other methods pass start, stop, remove and state queries to
 * the engine, and app foreground and background changes are pushed to the downloader as events.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.VideoDownloadDbDataSource
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ArticleInfo
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.ProgressInfo
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoInfo
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.offlinedownloader.api.ITDDownloader
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine
import com.tencent.qqlive.offlinedownloader.api.TDOptionalParam
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * 下载引擎回调调用入口
 * attach相关，service等
 * 前后台下载相关
 *
 */
class VideoDownloader @AssistedInject constructor(
    @Assisted videoDownloadDataSource: VideoDownloadDbDataSource,
    @Assisted coroutineScope: CoroutineScope
) : AppStateListener {

    private val coroutineScope: CoroutineScope
    private val taskListener: VideoDownloadTaskListener
    private val downloader: ITDDownloader

    init {
        this.coroutineScope = coroutineScope
        this.taskListener = VideoDownloadTaskListener(videoDownloadDataSource, coroutineScope)

        AppLifecycleNotifier.addListener(this)

        val option = TDOfflineDownloaderEngine.Option.Builder()
            .guid(com.tencent.qqlive.offlinedownloader.config.TDUserConfig.getGuid())
            .maxCgiMemoryCacheCount(100)
            .bizId(10001)
            .storageId("download")
            .platform(com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo.getPlatform())
            .sdtFrom(com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo.getSdtfrom())
            .build()
        // The engine is initialized before the log listener is set and before the downloader is
        // obtained from it below.
        TDOfflineDownloaderEngine.init(AppUtil.getGlobalApplication(), option)

        TDOfflineDownloaderEngine.setOnLogListener(DownloadLogListener())
        downloader = TDOfflineDownloaderEngine.getOfflineDownloader()

        // Engine task callbacks go to taskListener, the same object that createTask notifies
        // through onDownloadTaskAdded and onCoverCached.
        downloader.registerDownloadListener(taskListener)

        downloader.setOptionalParam(
            TDOptionalParam.LongParamBuilder()
                .param(12, 1L).build()
        )
    }

    override fun onBackground() {
        downloader.pushEvent(2)
    }

    override fun onForeground() {
        downloader.pushEvent(1)
    }

    /**
     * Returns false when no unfinished record exists for taskId, such as a finished or unknown id,
     * because a null state never equals 1.
     */
    fun isDownloading(taskId: String) =
        TDOfflineDownloaderEngine.getRecordDataManager().queryUnfinishedDownloadRecord(taskId)?.state == 1

    /**
     * A missing record also gives false here, and any state other than 0 or 1 makes both checks
     * false.
     */
    fun isPaused(taskId: String) =
        TDOfflineDownloaderEngine.getRecordDataManager().queryUnfinishedDownloadRecord(taskId)?.state == 0

    /**
     * Uses the same second argument, 20, that createTask passes for resumed tasks, while new tasks
     * start with 0.
     */
    fun startTask(taskId: String) = downloader.startDownloadTask(taskId, 20)

    fun removeTask(taskId: String) = downloader.removeDownloadTask(taskId)

    fun getFinishedRecords(): List<TDDownloadRecord>? = TDOfflineDownloaderEngine.getRecordDataManager().queryFinishedRecords()

    // 14: 是否允许移动网络下载
    fun allowMobileNetDownload(allow: Boolean) {
        // Param 14 is set on the whole downloader, not on one task, and createTask and
        // startAllTasks write the same param.
        downloader.setOptionalParam(TDOptionalParam.BooleanParamBuilder().param(14, allow).build())
    }

    fun createTask(params: VideoDownloadParams): String {
        val taskId = downloader.createDownloadTask(
            TDDownloadParam.Builder()
                .setVid(params.vid)
                .setCid(params.cid)
                .setDefinition(params.definition)
                .build()
        )

        // On failure the method shows a toast and returns "", so callers must treat "" as failure:
        // nothing is stored, started or served.
        if (taskId.isNullOrEmpty()) {
            ToastHelper2.getInstance().showWithDuration("暂时无法下载，请稍后重试", 0)
            return ""
        }

        val videoInfo = VideoInfo(
            params.vid,
            params.payStatus,
            params.vtitle,
            params.cid,
            params.lid,
            params.definition,
            params.totalSeconds
        )
        val articleInfo = ArticleInfo(params.articleId, params.title, params.articleType, params.imgUrl)
        val progressInfo = ProgressInfo(params.fileSizeByte)
        val task = VideoDownloadTask(taskId, params.uid, videoInfo, articleInfo, progressInfo)

        // These params are set on the downloader as a whole rather than per taskId, after the task
        // is created and before it is started.
        downloader.setOptionalParam(
            TDOptionalParam.BooleanParamBuilder()
                .param(5, params.isVip).build()
        )
        downloader.setOptionalParam(
            TDOptionalParam.BooleanParamBuilder()
                .param(14, params.enableMobileNetDownload).build()
        )
        downloader.setOptionalParam(
            TDOptionalParam.StringParamBuilder()
                .param(1, params.upc).build()
        )
        downloader.setOptionalParam(
            TDOptionalParam.LongParamBuilder()
                .param(2, params.upcState.toLong()).build()
        )
        downloader.setOptionalParam(
            TDOptionalParam.StringParamBuilder()
                .param(3, params.cookie).build()
        )
        // The task is reported to the listener before it starts, and for new tasks before the
        // cover callback can call onCoverCached for the same taskId.
        taskListener.onDownloadTaskAdded(task)

        // Resumed tasks start with 20 and skip the cover fetch. Only new tasks, started with 0,
        // download the cover from articleInfo.imgUrl and pass its local path to onCoverCached.
        if (params.isResume) {
            downloader.startDownloadTask(taskId, 20)
        } else {
            downloader.startDownloadTask(taskId, 0)
            VideoCoverCacheUtil.downloadCover(task.articleInfo.imgUrl, taskId) { coverPath ->
                taskListener.onCoverCached(taskId, coverPath)
            }
        }

        // Runs after every successful create, and startAllTasks runs it too; the failure path
        // returns before it is reached.
        VideoDownloadService.startService(coroutineScope)

        return taskId
    }

    fun startAllTasks(isMobileNetDownload: Boolean?) {
        // A null argument leaves param 14 unchanged and only starts all tasks.
        isMobileNetDownload?.also {
            downloader.setOptionalParam(
                TDOptionalParam.BooleanParamBuilder().param(
                    14, it
                ).build()
            )
        }
        downloader.startAllDownloadTasks()

        VideoDownloadService.startService(coroutineScope)
    }

    fun stopTask(taskId: String) = downloader.stopDownloadTask(taskId)

    fun stopAllTasks() = downloader.stopAllDownloadTasks()

    /**
     * Dagger supplies the assisted data source and scope through this factory. Each create call
     * builds a new VideoDownloader, which runs engine init and listener registration again.
     */
    @AssistedFactory
    interface VideoDownloaderFactory {
        fun create(videoDownloadDataSource: VideoDownloadDbDataSource, coroutineScope: CoroutineScope): VideoDownloader
    }
}
