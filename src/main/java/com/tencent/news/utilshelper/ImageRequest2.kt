package com.tencent.news.utilshelper

import com.tencent.fresco.imagepipeline.common.ResizeOptions
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.config.ImageOptions
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.model.pojo.ImageType

/**
 * 封装的图片加载请求参数
 */
class ImageRequest2(val url: String?,
    val imageType: ImageType?,
    val lifeCycleCallback: ILifeCycleCallbackEntry?,
    val key: Any? = url,
    val cacheKey: String? = null,
    val priority: Int = JobPriority.DEFAULT,
    val circleCrop: Boolean = false,
    val fadeEnabled: Boolean = true,
    val skipMemoryCache: Boolean = false,
    val skipDiskCache: Boolean = false,
    val retryCount: Int = 0,
    val requestListener: ImageLoadCallback? = null,
    val displayConfig: ImageOptions? = null,
    var resizeOptions: ResizeOptions? = null,
    val prefetch: Boolean = false,
    val referer: String? = "",
    val progressive: Boolean = false,
    val debug: Boolean = false) {
}
