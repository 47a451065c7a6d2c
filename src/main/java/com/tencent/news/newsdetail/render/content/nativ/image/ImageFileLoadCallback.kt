/*
 * Connects ImageLoader's callback to a suspended coroutine. On success it resumes with the local
 * path of the downloaded image in Fresco's main disk cache. On error it reports to the view and
 * resumes with an empty string.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

import com.tencent.fresco.binaryresource.FileBinaryResource
import com.tencent.fresco.cache.common.SimpleCacheKey
import com.tencent.fresco.drawee.backends.pipeline.Fresco
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader.ImageResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ImageFileLoadCallback constructor(
    private val url: String,
    private val continuation: Continuation<String?>,
    private val view: LongImageView
) :
    ImageLoadCallback {
    override fun onError(d: ImageResult?) {
        view.onError("loadImage Error!")
        continuation.resume("")
    }

    override fun onResponse(d: ImageResult?) {
        val path =
            (Fresco.getImagePipelineFactory().mainDiskStorageCache.getResource(SimpleCacheKey(url, "")) as? FileBinaryResource)?.file?.absolutePath
        continuation.resume(path)
    }

    override fun onReceiving(d: ImageResult?, receivedDataSize: Int, totalSize: Int) {

    }
}
