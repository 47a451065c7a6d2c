/*
 * Sets up the Halley downloader once. It builds init parameters, initializes the singleton
 * downloader, and fills a config builder with logging, progress interval, per-category task
 * numbers and multi-thread settings. It then hands the downloader to HalleyDownloadManager.
 */
package com.tencent.news.downloadhalley

import android.content.Context
import com.tencent.halley.IDownloader
import com.tencent.halley.QDDownloader
import com.tencent.halley.QDDownloaderConfig
import com.tencent.halley.QDDownloaderInitParam
import com.tencent.halley.downloader.DownloaderTaskCategory

object HalleyDownloadInitializer {
    private var downloader: IDownloader? = null
    private var configBuilder: QDDownloaderConfig.Builder? = null

    /**
     * 初始化 Halley 下载器并应用默认配置，仅首次调用生效
     */
    @JvmOverloads
    fun init(
        context: Context,
        saveDir: String?,
        progressInterval: Int = 500,
        multiThreadFileSize: Long = 40L * 1024 * 1024,
        enhanceThreadNums: Int = 3
    ) {
        // After the first call stores a downloader, later calls change nothing, whatever saveDir
        // or other arguments they pass.
        if (downloader != null) return
        val param = QDDownloaderInitParam(context, 29000, saveDir, "qq_news")
        downloader = QDDownloader.getInstance().also { it?.init(param) }
        if (configBuilder == null) {
            configBuilder = QDDownloaderConfig.Builder()
        }
        configBuilder?.let { builder ->
            builder.setFileLog(true, false)
            builder.setProgressInterval(progressInterval)
            // The task number is set to 3 for Cate_DefaultMass and to 5 for Cate_DefaultEase.
            builder.setTaskNumForCategory(DownloaderTaskCategory.Cate_DefaultMass, 3)
            builder.setTaskNumForCategory(DownloaderTaskCategory.Cate_DefaultEase, 5)
            applyConfig(builder, multiThreadFileSize, enhanceThreadNums)
        }
        // Until this runs, HalleyDownloadManager has no downloader, so startTask returns null and
        // URL lookups find nothing.
        HalleyDownloadManager.setDownloader(downloader!!)
    }

    /**
     * Sets the multi-thread threshold to multiThreadFileSize (default 40 * 1024 * 1024 =
     * 41,943,040 bytes) and the enhance thread count. runCatching swallows any builder exception,
     * keeping settings made before the failing call.
     */
    fun applyConfig(builder: QDDownloaderConfig.Builder, multiThreadFileSize: Long, enhanceThreadNums: Int) {
        runCatching {
            builder.setMultiTheadDownOpen(true)
                .setMultiThreadDownFileSize(multiThreadFileSize)
                .setEnhanceThreadNums(enhanceThreadNums)
                .setScheduleSwitch(true)
                .setFileLog(true, false)
        }
    }
}
