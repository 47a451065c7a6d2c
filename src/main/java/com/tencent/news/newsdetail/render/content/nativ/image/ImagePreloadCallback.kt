/*
 * Logs the outcome of an image preload fetch, tagging each line with the article title, the
 * location id and the requested URL.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.utils.logNewsDetail
import com.tencent.news.newsdetail.view.DetailModel

class ImagePreloadCallback(
    val detailView: DetailModel,
    val location: NativeFloatCardLocation,
    val imageUrl: String
) : ImageLoadCallback {
    /**
     * A failure is only logged here; it is neither retried nor reported to the card.
     */
    override fun onError(result: ImageLoader.ImageResult?) {
        logNewsDetail(
            "preloadImageFail!!: title: %s id:%s imageUrl:%s",
            detailView.item.title,
            location.id,
            imageUrl
        )
    }

    override fun onResponse(result: ImageLoader.ImageResult?) {
        logNewsDetail(
            "preloadImageSuccess: title: %s id:%s imageUrl:%s",
            detailView.item.title,
            location.id,
            imageUrl
        )
    }

    /**
     * Progress updates are ignored.
     */
    override fun onReceiving(result: ImageLoader.ImageResult?, received: Int, total: Int) {
    }
}
