/*
 * Stores video cover images on disk, one file per task id, in a "cover" folder under the download
 * data directory. downloadCover prefetches the image, then on the IO scheduler renames the loaded
 * local file to the id inside that folder and passes its file URL to the callback. deleteCover
 * removes the file for an id.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.download

import com.tencent.news.extension.Scheduler
import com.tencent.news.extension.runOn
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.utilshelper.ImageLoaderUtils
import com.tencent.qqlive.offlinedownloader.datatransport.ProxyFilePath
import java.io.File

/**
 *
 * @Description: 根据任务的id存储视频缓存封面文件
 */
@Suppress("unused")
object VideoCoverCacheUtil {

    /**
     * Resolved lazily, so the data directory lookup happens on first use and only once.
     */
    private val cacheDir: File by lazy {
        File(ProxyFilePath.getDataDir("download"), "cover")
    }

    /**
     * A missing file yields Success(false); only a thrown exception becomes a failure.
     */
    fun deleteCover(id: String): Result<Boolean> = runCatching {
        File(cacheDir, id).delete()
    }

    /**
     * 根据任务的id下载相应的封面
     * @param coverUrl 为空时不下载
     */
    fun downloadCover(
        coverUrl: String?,
        id: String,
        cb: (String) -> Unit
    ) {
        // With a null URL nothing is loaded and cb is never called.
        if (coverUrl == null) return

        ImageLoaderUtils.prefetchImageWithCallback(coverUrl, object : ImageLoadCallback {
            override fun onResponse(container: ImageLoader.ImageResult?) {
                runOn(Scheduler.IO, "rename_video_cover") {
                    // Without a local path from the loader there is nothing to move, so the
                    // callback is skipped.
                    val fileName = container?.localPath ?: return@runOn
                    val fileSource = File(fileName)
                    if (!fileSource.exists()) {
                        return@runOn
                    }
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    val fileTarget = File(cacheDir, id)
                    // The rename result is ignored. The exists check below decides the callback,
                    // so an earlier cover for the same id still reports its path.
                    runCatching { fileSource.renameTo(fileTarget) }
                    val path = fileTarget.toURL().toString()
                    if (fileTarget.exists()) {
                        cb(path)
                    }
                }
            }

            // Load errors and progress are ignored, so cb is not called on failure.
            override fun onError(container: ImageLoader.ImageResult?) {
            }

            override fun onReceiving(container: ImageLoader.ImageResult?, current: Int, total: Int) {
            }
        })
    }
}
