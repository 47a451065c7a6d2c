/*
 * Warms the image cache with a video float card's cover before the card is shown. It builds a
 * VideoInfoProvider with a default DetailRenderConfig, then asks ImageLoader for the cover at
 * PRELOAD priority. PreloadCallback only writes log lines for success and failure.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.render.DetailRenderConfig
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.newsdetail.view.DetailModel

object VideoPreloader {
    fun preloadVideoFloat(detail: DetailModel, location: NativeFloatCardLocation, item: Item): Boolean {
        // No card environment exists here, so a new default render config stands in for it.
        val provider = VideoInfoProvider(location.id, location.index, detail.simpleNews, DetailRenderConfig())
        val url = provider.getCoverImageUrl()
        logNewsDetail("preloadVideoFloat: title: %s url:%s", item.title, url)
        ImageLoader.getInstance().fetchImage(url, ImageRequest.ImageType.DEFAULT, null, PreloadCallback(item, location, url), false, null,
            JobPriority.PRELOAD)
        // Returns true as soon as the fetch is requested; whether the image loaded shows only in
        // the logs.
        return true
    }

    /**
     * Item, location and url are kept only for the log lines; download progress in onReceiving is
     * ignored.
     */
    class PreloadCallback(
        val item: Item,
        val location: NativeFloatCardLocation,
        val coverUrl: String
    ) : ImageLoadCallback {
        override fun onError(result: ImageLoader.ImageResult?) {
            logNewsDetail("preloadVideoFloatFail!!: title: %s id: %s url:%s", item.title, location.id, coverUrl)
        }

        override fun onResponse(result: ImageLoader.ImageResult?) {
            logNewsDetail("preloadVideoFloatSuccess: title: %s id: %s url:%s", item.title, location.id, coverUrl)
        }

        override fun onReceiving(result: ImageLoader.ImageResult?, current: Int, total: Int) {
        }
    }
}
