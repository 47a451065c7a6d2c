/*
 * Supplies the media session with data: a thumbnail bitmap compressed toward 90 KB of JPEG, the
 * detail of a single item, or a channel's play list. Item and channel fetches share the requesting
 * flag. fetchItem sets it and FetchCallback clears it when the request ends. fetchChannel sets it
 * and onChannelFetched clears it on the next refresh event. Callers read the flag through
 * getRequesting to avoid starting duplicate requests. A thumbnail comes back at once as either a
 * placeholder or a cached image; after a network download reaches the disk cache, onLoaded is
 * called later with the image.
 */
package com.tencent.news.audio.tingting.mediasession

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.audio.tingting.utils.TingTingFetcherCache
import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.image.cache.ImageBitmaps
import com.tencent.news.job.image.utils.ImageBitmapUtils
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.io.ByteArrayOutputStream

internal object MediaDataFetcher {

    /**
     * Edge length in pixels of the square placeholder thumbnail.
     */
    private val thumbSize: Int = DimenUtils.getDimensionPixelSize(ResourceIds.D84)
    /**
     * Holds the TingTingDataRefreshEvent subscription made by fetchChannel; it is cleared when the
     * fetcher is missing or when an event that did not come from the cache arrives.
     */
    private val subscriptionHelper = SubscriptionHelper()
    /**
     * JPEG size limit for thumbnails: 90 * 1024 = 92160 bytes.
     */
    private val maxBytes: Int = 90 * 1024
    /**
     * True while an item or channel request awaits its result; fetchItem refuses to start while it
     * is set.
     */
    private var requesting = false

    /**
     * 压缩
     */
    private fun compressBitmap(bitmap: Bitmap): Bitmap {
        val out = ByteArrayOutputStream()
        // Measures the bitmap at full quality first; if that already fits, the original bitmap is
        // returned untouched and nothing is decoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        if (out.toByteArray().size <= maxBytes) {
            return bitmap
        }
        out.reset()
        var quality = 70
        // Quality drops by 5 after each compress, so the tries are 70, 65 … 15. The loop ends at
        // the first size that fits or after quality 15, whose output may still be larger than
        // maxBytes.
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 5
        } while (out.toByteArray().size > maxBytes && quality > 10)

        val bos = out.toByteArray()
        // The returned bitmap is decoded from the JPEG bytes, so it is a new instance carrying the
        // lossy compression.
        return BitmapFactory.decodeByteArray(bos, 0, bos.size)
    }

    /**
     * 创建默认缩略图
     */
    fun createPlaceholder(): Bitmap {
        return ImageBitmaps.getScaledBitmap(ResIdsPrimary.bg_main_player_image_default, thumbSize, thumbSize)
    }

    /**
     * 加载缩略图
     */
    fun loadThumbnail(url: String, onLoaded: (Bitmap) -> Unit): Bitmap {
        // The placeholder is returned when url is empty or the image is not yet on disk; in the
        // second case the real image arrives later through onLoaded, not through the return value.
        var bitmap = createPlaceholder()
        if (!TextUtils.isEmpty(url)) {
            // 本地有直接返回
            if (ImageBitmapUtils.isCachedFileExists(url)) {
                // On a disk cache hit the compressed image is returned directly and onLoaded is
                // never called.
                bitmap = compressBitmap(ImageBitmapUtils.loadCachedBitmap(url))
            } else {
                // 网络返回压缩加载
                ImageLoader.getInstance().fetchImageToDisk(url, true, ImageRequest.ImageType.SMALL, null, ImageLoadCallback(url, onLoaded), false, null, true, JobPriority.NORMAL)
            }
        }
        return bitmap
    }

    /**
     * 加载图片回调（加载成功后返回压缩后的缩像图）
     */
    private class ImageLoadCallback(val url: String, val onLoaded: (Bitmap) -> Unit) : com.tencent.news.job.image.ImageLoadCallback {
        /**
         * Rereads the image from the disk cache instead of using result, so onLoaded fires only
         * when the downloaded file is found there; otherwise only a warning is logged.
         */
        override fun onResponse(result: ImageLoader.ImageResult) {
            if (ImageBitmapUtils.isCachedFileExists(url)) {
                onLoaded(compressBitmap(ImageBitmapUtils.loadCachedBitmap(url)))
            } else {
                LogUtils.logWarn("MediaDataFetcher", "file is not exist url:$url")
            }
        }

        /**
         * A failed download calls nothing, so the caller keeps the placeholder.
         */
        override fun onError(result: ImageLoader.ImageResult) {

        }

        override fun onReceiving(result: ImageLoader.ImageResult, progress: Int, total: Int) {

        }
    }

    /**
     * 网络请求用到的callback
     */
    private class FetchCallback(private val callback: ResponseCallback<Any>) : ResponseCallback<Any> {

        /**
         * Each outcome is forwarded to the wrapped callback before requesting is cleared, so the
         * flag is still set while the caller's handler runs.
         */
        override fun onSuccess(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            callback.onSuccess(request, result)
            requesting = false
        }

        override fun onCanceled(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            callback.onCanceled(request, result)
            requesting = false
        }

        override fun onError(request: TNRequest<Any>?, result: CommandResult<Any>?) {
            callback.onError(request, result)
            requesting = false
        }
    }

    /**
     * 请求数据
     */
    fun fetchItem(itemId: String, channel: String, callback: ResponseCallback<Any>) {
        // A call made while requesting is set is dropped without invoking callback.
        if (requesting) return

        LogFacade.warnMessage("MediaDataFetcher", "itemId: $itemId, channel:$channel")
        // Empty ids also skip the request without notice; requesting is set only after a request
        // builder was created and is about to be submitted.
        if (itemId.isNotEmpty() && channel.isNotEmpty()) {
            // responseOnMain(true) asks for the results to be delivered on the main thread.
            val builder = Services.get(DetailServiceApi::class.java)?.createRequest(FetchCallback(callback), itemId, "media", channel, null)?.responseOnMain(true)
            if (builder != null) {
                requesting = true
                builder.submit()
            }
        }
    }

    /**
     * 请求频道，回调中获取频道播放列表
     */
    fun fetchChannel(channelId: String, callback: TingTingChannelListener) {
        // Subscribes first, so the listener is in place before startReset2 can post a refresh
        // event.
        requesting = true
        subscriptionHelper.subscribe(TingTingDataRefreshEvent::class.java) {
            onChannelFetched(callback, it)
        }
        val fetcher = TingTingFetcherCache.getFetcherById(channelId)
        // Unknown channelId: the subscription and the flag are undone, then failure is reported at
        // once.
        if (fetcher == null) {
            subscriptionHelper.clearSubscription()
            requesting = false
            callback.onFail("请求失败")
            return
        }
        fetcher.startReset2()
    }

    /**
     * 获取播放列表回调
     */
    private fun onChannelFetched(callback: TingTingChannelListener, event: TingTingDataRefreshEvent?) {
        // Every refresh event clears requesting, including one served from the cache.
        requesting = false
        event ?: return
        // A missing channel id in the event is looked up as an empty string; the channel found is
        // tagged with startFrom "mediaCenter".
        val channel = TingTingChannelManager.findOrCreateChannel(event.channel?.chlid ?: "")?.apply {
            startFrom = "mediaCenter"
        }
        // An event from the cache goes no further than clearing the flag, and the subscription
        // stays so the following network event still reaches callback.
        if (!event.fromCache) {
            subscriptionHelper.clearSubscription()
            if (event.success) {
                val items = channel?.let { TingTingFetcherCache.getItems(it) }
                // A null channel and an empty item list both report 数据为空.
                if (items.isNullOrEmpty()) {
                    callback.onFail("数据为空")
                } else {
                    callback.onSuccess(channel, items)
                }
            } else {
                callback.onFail("请求失败")
            }
        }
    }

    fun getRequesting(): Boolean {
        return requesting
    }
}
