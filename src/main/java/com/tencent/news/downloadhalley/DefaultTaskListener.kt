/*
 * Provides a base Halley task listener whose overrides are all empty, so subclasses implement only
 * the callbacks they need. HalleyDownloadManager falls back to it when startTask gets no listener.
 */
package com.tencent.news.downloadhalley

import com.tencent.halley.downloader.DownloaderTask
import com.tencent.halley.downloader.DownloaderTaskListener

/**
 * Each event has separate main-loop and sub-loop methods, so overriding one variant does not cover
 * the other.
 */
open class DefaultTaskListener : DownloaderTaskListener {
    override fun onTaskPendingMainloop(task: DownloaderTask?) {}
    override fun onTaskStartedMainloop(task: DownloaderTask?) {}
    override fun onTaskDetectedMainloop(task: DownloaderTask?) {}
    override fun onTaskReceivedMainloop(task: DownloaderTask?) {}
    override fun onTaskPausedMainloop(task: DownloaderTask?) {}
    override fun onTaskFailedMainloop(task: DownloaderTask?) {}
    override fun onTaskCompletedMainloop(task: DownloaderTask?) {}
    override fun onTaskStartedSubloop(task: DownloaderTask?) {}
    override fun onTaskDetectedSubloop(task: DownloaderTask?) {}
    override fun onTaskReceivedSubloop(task: DownloaderTask?) {}
    override fun onTaskPausedSubloop(task: DownloaderTask?) {}
    override fun onTaskFailedSubloop(task: DownloaderTask?) {}
    override fun onTaskCompletedSubloop(task: DownloaderTask?) {}
}
