/*
 * Bridges script-side download requests to the video download repository. Public methods either
 * run directly or first parse their JSONObject arguments with Gson, then launch work on one shared
 * main-thread coroutine scope. That work goes to a repository created lazily from the factory, and
 * results come back through the callbackSuccess, callbackError or callbackNullParam helpers.
 * Requests that start downloads first check free storage and then network through DownloadEnv.
 * Task lists go out as JSON through a DownloadStatus type adapter. collectLatestTasksStatus ties
 * task-flow and network-status observation to a lifecycle owner.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.GsonBuilder
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatusTypeAdapter
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.DownloadEnv
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloadParams
import com.tencent.news.kkvideo.detail.longvideo.download.domain.PlayOfflineVideoUseCase
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.TaskParams
import com.tencent.news.kkvideo.detail.longvideo.download.jsapi.VidParams
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Desc: for jsapi usage
 */
@Singleton
class HippyDownloadRepository @Inject constructor(factory: VideoDownloadRepository.RepositoryFactory) {

    /**
     * The SupervisorJob keeps one failing request from cancelling the others. The empty handler
     * swallows uncaught exceptions, so a block that throws sends no callback.
     */
    internal val scope = CoroutineScope(
        CoroutineName("hippy_download_video") + Dispatchers.Main + SupervisorJob(null) + CoroutineExceptionHandler { _, _ -> }
    )

    /**
     * Kotlin's default lazy is synchronized, so only one repository is built, on the first
     * getRepository call, and it is bound to this scope.
     */
    private val repositoryLazy = lazy {
        factory.create(scope)
    }

    /**
     * Every asynchronous request runs through here, so all of them share the scope's Main
     * dispatcher and error handling.
     */
    private fun launch(block: suspend () -> Unit) {
        scope.launch {
            block()
        }
    }

    fun getAllTasks(callback: (Map<String, Any?>) -> Unit) {
        launch {
            // A null result ends the coroutine without calling the callback at all.
            val tasks = getRepository().getAllTasks() ?: return@launch
            callbackSuccess(
                callback,
                mapOf(
                    "tasks" to tasks.toJson()
                )
            )
        }
    }

    fun getTaskByVid(params: JSONObject, callback: (Map<String, Any?>) -> Unit) {
        launchWithVid(params, callback) { vids ->
            val tasks = getRepository().getTasksByVid(vids) ?: return@launchWithVid
            callbackSuccess(
                callback,
                mapOf(
                    "tasks" to tasks.toJson()
                )
            )
        }
    }

    fun startDownload(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // A missing or empty task list is reported as a null "params" error before anything is
        // launched.
        val taskParams = params.parseParams(TaskParams::class.java)?.params
        if (taskParams.isNullOrEmpty()) {
            return callbackNullParam("params", callback)
        }
        // The check covers the whole batch. For example, tasks of 100 and 200 bytes are checked as
        // 300 bytes.
        var totalSizeByte: Long = 0
        taskParams.forEach {
            totalSizeByte += it.fileSizeByte
        }

        val env = DownloadEnv
        // Storage is checked before network, so a full disk reports its error even when offline.
        val rightSpace = env.hasEnoughStorage(totalSizeByte)
        if (!rightSpace) return callbackError("磁盘空间不足", callback)
        // checkNetwork gets two handlers. Confirming downloads with mobile data allowed.
        // Cancelling shows a toast and queues the tasks without mobile data. A false return
        // reports the no-network error.
        val rightNet = env.checkNetwork(
            context = abilityContext?.context,
            fileLength = totalSizeByte,
            onUserConfirm = { download(taskParams, callback, true) },
            onCancel = {
                ToastHelper2.getInstance().showWithDuration("已加入缓存列表\n连接wifi后将自动开始缓存", 0)
                download(taskParams, callback, false)
            }
        )
        if (!rightNet) return callbackError("无网络", callback)

        // Without a user choice, the download follows the environment's current mobile-download
        // setting.
        val enableMobileNetDownload = env.allowMobileDownload
        download(taskParams, callback, allowMobileDownload = enableMobileNetDownload)
    }

    fun startAllTasks(callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        launch {
            val tasks = getRepository().getAllTasks() ?: emptyList()
            // Only tasks that can resume count toward the size check. With a paused 50-byte task
            // and a finished 80-byte task, 50 bytes are checked.
            val totalSizeByte = tasks.filter { canResume(it) }.sumOf { it.progressInfo.totalBytes }
            val env = DownloadEnv
            val rightSpace = env.hasEnoughStorage(totalSizeByte)
            if (!rightSpace) return@launch callbackError("磁盘空间不足", callback)
            val rightNet = env.checkNetwork(
                context = abilityContext?.context,
                fileLength = totalSizeByte,
                onUserConfirm = { downloadAll(callback, true) },
                onCancel = { downloadAll(callback, false) }
            )
            if (!rightNet) return@launch callbackError("无网络", callback)
            // Null here means no user choice. The network-status watcher in
            // collectLatestTasksStatus passes the same value.
            downloadAll(callback, null)
        }
    }

    internal fun downloadAll(callback: (Map<String, Any?>) -> Unit, enableMobileNetDownload: Boolean?) {
        launch {
            // The flag is passed to the repository before success is reported, so the callback
            // follows the state change.
            getRepository().applyNetworkState(enableMobileNetDownload)
            callbackSuccess(callback)
        }
    }

    /**
     * Paused, failed and waiting tasks are resumable. Any other status is excluded.
     */
    private fun canResume(task: VideoDownloadTask): Boolean {
        return task.downloadStatus == DownloadStatus.PAUSED ||
            task.downloadStatus == DownloadStatus.FAILED ||
            task.downloadStatus == DownloadStatus.WAITING
    }

    fun stopDownloadByVid(params: JSONObject, callback: (Map<String, Any?>) -> Unit) {
        // Despite its name, vid is the full parsed list of ids.
        launchWithVid(params, callback) { vid ->
            val tasks = getRepository().getTasksByVid(vid) ?: emptyList()
            // Only the first unfinished task for these vids is stopped; finished tasks are left
            // alone.
            val task = tasks.find { task -> !task.isFinished() }
            if (task != null) {
                // Stopping the task's vid is what pauses it.
                getRepository().stopByVid(task.videoInfo.vid) // 移除相关任务后自动暂停了
                callbackSuccess(callback)
            } else {
                callbackError("无可用任务[$vid]", callback)
            }
        }
    }

    fun stopAllTasks(callback: (Map<String, Any?>) -> Unit) {
        launch {
            getRepository().stopAll()
            callbackSuccess(callback)
        }
    }

    fun deleteTasksByVid(params: JSONObject, callback: (Map<String, Any?>) -> Unit) {
        launchWithVid(params, callback) { vids ->
            getRepository().stopAll()
            vids.forEach { getRepository().deleteByVid(it) }
            callbackSuccess(callback)
        }
    }

    fun deleteAllTasks(callback: (Map<String, Any?>) -> Unit) {
        launch {
            getRepository().deleteAll()
            callbackSuccess(callback)
        }
    }

    fun playDownloadedVideo(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        launchWithVid(params, callback) { vids ->
            val tasks = getRepository().getTasksByVid(vids) ?: emptyList()
            // An empty result reports the whole requested list in the error message.
            if (tasks.isEmpty()) return@launchWithVid callbackError("无可播放视频:$vids", callback)
            // Without a caller context, the global application context is used.
            val context = abilityContext?.context ?: AppUtil.getGlobalApplication()
            // A new use case is built for each call from the shared repository. Its Boolean result
            // picks the callback.
            val success = PlayOfflineVideoUseCase(getRepository()).playVideo(context, tasks)
            if (!success) callbackError("无法播放:$vids", callback) else callbackSuccess(callback)
        }
    }

    private suspend fun getVideoProgress(vid: String): Long {
        // The scope runs on Main, so the progress lookup moves to IO.
        return withContext(Dispatchers.IO) {
            getRepository().getVideoProgressRecord(vid)
        }
    }

    fun getVideoPlayProgress(params: JSONObject, callback: (Map<String, Any?>) -> Unit) {
        // Only the first vid's progress is returned. launchWithVid already rejected empty lists,
        // so first() has an element.
        launchWithVid(params, callback) { vid ->
            callbackSuccess(
                callback,
                mapOf(
                    "progress" to getVideoProgress(vid.first())
                )
            )
        }
    }

    /**
     * 参数中都有vid
     */
    private fun launchWithVid(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        block: suspend (vid: List<String>) -> Unit
    ) {
        // A missing or empty vid list fails synchronously with a null "vid" error and launches
        // nothing.
        val vid = params.parseParams(VidParams::class.java)?.vid
        if (vid.isNullOrEmpty()) {
            return callbackNullParam("vid", callback)
        }
        launch { block(vid) }
    }

    private fun download(
        taskParams: List<VideoDownloadParams>,
        callback: (Map<String, Any?>) -> Unit,
        allowMobileDownload: Boolean
    ) {
        launch {
            getRepository().download(taskParams, allowMobileDownload)
            callbackSuccess(callback)
        }
    }

    /**
     * The first call here creates the repository.
     */
    internal fun getRepository(): VideoDownloadRepository = repositoryLazy.value

    suspend fun observeTasks() = getRepository().getAllTaskFlow()

    fun encodeTasks(value: Any): String = value.toJson()

    /**
     * The JSONObject is turned into its string form and then read back into the target class by
     * the shared Gson.
     */
    private fun <T> JSONObject.parseParams(clazz: Class<T>): T? {
        return GsonProvider.getGsonInstance().fromJson(toString(), clazz)
    }

    /**
     * A new Gson is built on each call so that DownloadStatus values go through the custom
     * adapter.
     */
    private fun Any.toJson(): String {
        return GsonBuilder()
            .registerTypeAdapter(
                DownloadStatus::class.java,
                DownloadStatusTypeAdapter()
            )
            .create()
            .toJson(this)
    }

    fun collectLatestTasksStatus(owner: LifecycleOwner) {
        // lifecycleScope cancels both observers when the owner is destroyed.
        owner.lifecycleScope.launch {
            // A child launch lets task collection run alongside the network watcher below.
            // collectLatest cancels the previous action whenever a new task list arrives.
            this.launch {
                getRepository().getAllTaskFlow().collectLatest(CollectLatestTasksStatusAction(this@HippyDownloadRepository))
            }
            // react to network status changes of the download environment
            val env = DownloadEnv
            // The first lambda tells the watcher whether downloads are held back for the network.
            // The second re-applies network state in a new child coroutine.
            env.collectLatestNetStatus(
                { getRepository().isInterruptForNet() },
                { this.launch { getRepository().applyNetworkState(null) } }
            )
        }
    }
}
