/*
 * Wraps the downloader stored by setDownloader. startTask reuses a task with the same URL or
 * creates and starts a new one, findTaskByUrl scans all tasks by exact URL, and deleteTask removes
 * the first match. An already finished download is reported to the listener on the calling thread,
 * then again on the main thread.
 */
package com.tencent.news.downloadhalley

import android.os.Handler
import android.os.Looper
import com.tencent.halley.IDownloader
import com.tencent.halley.downloader.DownloaderTask
import com.tencent.halley.downloader.DownloaderTaskListener
import com.tencent.halley.downloader.DownloaderTaskPriority
import com.tencent.news.qnrouter.service.Services
import java.io.File

object HalleyDownloadManager {
    private var downloader: IDownloader? = null
    /**
     * This handler delivers onTaskCompletedMainloop on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // 类加载时回调默认实现
        require(HalleyInitListener::class.java.isInterface) { "receiver must be interface" }
        // This runs on first access to the object, before setDownloader can store anything. If no
        // default listener is registered, nothing is called.
        Services.get(HalleyInitListener::class.java, "_default_impl_", null)?.onInitialized()
    }

    fun setDownloader(downloader: IDownloader) {
        this.downloader = downloader
    }

    /**
     * 创建并启动下载任务，已有同 URL 任务时复用或续传
     */
    fun startTask(
        url: String?,
        saveDir: String,
        fileName: String,
        reuseExisting: Boolean = true,
        priority: DownloaderTaskPriority? = null,
        listener: DownloaderTaskListener?
    ): DownloaderTask? {
        // A null or empty URL returns null without creating a task.
        url ?: return null
        if (url.isEmpty()) return null

        if (reuseExisting) {
            val exist = findTaskByUrl(url)
            if (exist != null) {
                // A completed task counts as done only if the saved file still exists; a completed
                // task whose file is gone is deleted and downloaded anew, any other is resumed.
                if (exist.isCompleted && File(saveDir, fileName).exists()) {
                    // null is returned although the file exists, so callers learn of completion
                    // only through these two callbacks.
                    listener?.onTaskCompletedSubloop(exist)
                    mainHandler.post { notifyListenerOnMain(listener, exist) }
                    return null
                } else if (exist.isCompleted) {
                    // The stale task is deleted while keeping any file, and execution falls
                    // through to create a fresh task.
                    downloader?.deleteTask(exist, false)
                } else {
                    exist.resume()
                    // The resumed task keeps its old listener and priority, because the ones
                    // passed in are not applied here.
                    return exist
                }
            }
        }

        val target = downloader
        if (target != null) {
            // A DefaultTaskListener is used when none is given, so every created task has a
            // listener.
            val task = target.createNewTask(url, saveDir, fileName, listener ?: DefaultTaskListener())
            if (priority != null) {
                task.priority = priority
            }
            target.startDownload(task)
            return task
        }
        return null
    }

    fun notifyListenerOnMain(listener: DownloaderTaskListener?, task: DownloaderTask) {
        listener?.onTaskCompletedMainloop(task)
    }

    fun deleteTask(url: String?, deleteFile: Boolean): Boolean {
        // Only the first task with that URL is deleted, and false means no task matched.
        val task = findTaskByUrl(url)
        if (task != null) {
            downloader?.deleteTask(task, deleteFile)
            return true
        }
        return false
    }

    fun findTaskByUrl(url: String?): DownloaderTask? {
        if (url.isNullOrEmpty()) return null
        // Returns the first task whose URL equals the argument exactly, or null when the
        // downloader or its task list is null.
        return downloader?.allTasks?.firstOrNull { url == it.url }
    }
}
