/*
 * Keeps weibo images on disk under a file name derived from their url, and remembers in memory
 * which url each local file came from. loadImage returns an existing file at once; otherwise it
 * starts a download whose listener hands the bitmap to saveAndNotify, which posts a SaveImageTask
 * to the network pool. That task writes the file if absent, records the path-to-url pair in the
 * shared LruCache and reports the path on the main thread. Each method first defers to a
 * PatchRedirectCenter redirector when one is registered for its index.
 */
package com.tencent.news.topic.pubweibo.presenter

import android.graphics.Bitmap
import android.util.LruCache
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.fresco.ImageCachePaths
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.ImageLoader.ImageResult
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.text.StringUtil
import java.io.File

object WeiboImageCache {
    // 本地路径 -> 图片 url
    private lateinit var cache: LruCache<String, String>

    /**
     * The cache is assigned only on the branch where no index-8 redirector exists, so with that
     * redirector present the lateinit field stays unset.
     */
    init {
        // 热补丁接管时不做初始化
        val redirector = PatchRedirectCenter.getRedirector(19557, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort())
        } else {
            val instanceRedirector = PatchRedirectCenter.getRedirector(19557, 1.toShort())
            instanceRedirector?.redirect(1.toShort(), this)
            // Holds at most 100 path-to-url pairs, evicting the least recently used first.
            cache = LruCache(100)
        }
    }

    private fun getLocalPath(url: String): String {
        val redirector = PatchRedirectCenter.getRedirector(19557, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, url) as String
        }

        // The name is the md5 of the url plus "_weibo.jpg", so the same url always maps to the
        // same file, which lets loadImage treat an existing file as already downloaded.
        return ImageCachePaths.getImageDir().path + File.separator + StringUtil.md5OfString(url) + "_weibo.jpg"
    }

    fun getCachedPath(localPath: String?): String? {
        val redirector = PatchRedirectCenter.getRedirector(19557, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, localPath) as String?
        }

        // Returns the url recorded for this local path, or the path itself when none is recorded
        // or it was evicted; a null path gives null.
        return localPath?.let { cache[it] } ?: localPath
    }

    fun saveImageAsync(url: String, bitmap: Bitmap?, localPath: String, callback: ImageSaveCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(19557, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, url, bitmap, localPath, callback)
            return
        }
        // Returns straight away; the write, cache update and callback happen later on the pool
        // thread and then the main thread.
        TaskDispatcher.postToNetPool(SaveImageTask(localPath, bitmap, url, callback))
    }

    /**
     * 加载图片
     */
    fun loadImage(url: String, callback: ImageSaveCallback?): String? {
        val redirector = PatchRedirectCenter.getRedirector(19557, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, url, callback) as String?

        }

        val localPath: String = getLocalPath(url)

        // 文件存在直接返回
        if (FileUtil2.fileExists(localPath)) {
            cache.put(localPath, url)
            return localPath
        }

        // 下载图片
        return ImageLoader.getInstance().loadImageWithFlag(
                url,
                url,
                ImageType.LARGE_IMAGE,
                false,
                ImageDownloadListener(url, localPath, callback), null
        )?.localPath
    }

    /**
     * 异步保存图片
     */
    private class SaveImageTask(
        private val localPath: String,
        private val bitmap: Bitmap?,
        private val url: String,
        private val callback: ImageSaveCallback?
    ) : NamedPriorityTask("PubWeibo#saveImageToLocal") {

        init {
            val redirector = PatchRedirectCenter.getRedirector(19556, 1.toShort())
            redirector?.redirect(1.toShort(), this, localPath, bitmap, url, callback)
        }

        override fun run() {
            val redirector = PatchRedirectCenter.getRedirector(19556, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this)
                return
            }

            // An existing file is kept as is; the bitmap is saved at quality 100 only when nothing
            // is there yet.
            if (!FileUtil2.fileExists(localPath)) {
                ImageUtil.saveBitmap(bitmap, localPath, 100)
            }
            if (!StringUtil.isEmpty(localPath)) {
                cache.put(localPath, url)
            }
            // Every run that reaches this line reports success; this task has no path to onError.
            AppUtil.postToMainThread(Runnable { notifyCallback(callback, localPath) })
        }

        companion object {
            private fun notifyCallback(callback: ImageSaveCallback?, path: String?) {
                val redirector = PatchRedirectCenter.getRedirector(19556, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), callback, path)
                    return
                }

                // A null callback makes the notification a no-op.
                callback?.onSuccess(path)
            }
        }
    }

    /**
     * 实时加载保存图片监听
     */
    private class ImageDownloadListener(
        private val url: String,
        private val localPath: String,
        private val callback: ImageSaveCallback?
    ) : ImageLoadCallback {

        init {
            val redirector = PatchRedirectCenter.getRedirector(19555, 1.toShort())
            redirector?.redirect(1.toShort(), this, url, localPath, callback)
        }

        override fun onError(imageResult: ImageResult?) {
            val redirector = PatchRedirectCenter.getRedirector(19555, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, imageResult)
                return
            }

            callback?.onError()
        }

        override fun onResponse(imageResult: ImageResult?) {
            val redirector = PatchRedirectCenter.getRedirector(19555, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, imageResult)
                return
            }

            val bitmap: Bitmap? = imageResult?.bitmap
            // A missing or recycled bitmap is reported as an error and never reaches the save
            // task.
            if (bitmap == null || bitmap.isRecycled) {
                callback?.onError()
                return
            }

            saveAndNotify(url, bitmap, localPath, callback)
        }

        /**
         * Progress updates are ignored; only the final response or error is acted on.
         */
        override fun onReceiving(imageResult: ImageResult?, received: Int, total: Int) {
            val redirector = PatchRedirectCenter.getRedirector(19555, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, imageResult, received, total)
                return
            }
            // do nothing
        }
    }

    /**
     * Passes straight through to saveImageAsync, giving the listener's save step its own redirect
     * index 6.
     */
    private fun saveAndNotify(url: String, bitmap: Bitmap?, localPath: String, callback: ImageSaveCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(19557, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, url, bitmap, localPath, callback)
            return
        }

        saveImageAsync(url, bitmap, localPath, callback)
    }
}
