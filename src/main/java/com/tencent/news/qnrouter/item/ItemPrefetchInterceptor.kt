/*
 * Warms the image cache for article items before the page opens. The card icon is fetched at high
 * priority and the first thumbnail at normal priority, and the chain then continues.
 */
package com.tencent.news.qnrouter.item

import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.base.AbstractInterceptor

/**
 * 内容预读缓存拦截器
 *
 */
class ItemPrefetchInterceptor(private val item: IRoutableItem) : AbstractInterceptor<Any>() {
    override fun onIntercept(e: ChainContext<Any>, c: Chain<Any>, callback: Any?) {
        // Only Item instances of article type zero are prefetched; any other item goes straight to
        // next.
        if (item is Item && ItemClassifier.isArticleTypeZero(item)) {
            prefetchCardIcon(item)
            prefetchThumbnail(item)
        }
        // Called right after the fetches are issued, whatever the item type, so this interceptor
        // never blocks or fails the chain.
        c.next(callback)
    }

    private fun prefetchCardIcon(item: Item?) {
        item?.getCard()?.icon?.let {
            ImageLoader.getInstance().fetchImage(it, ImageRequest.ImageType.DEFAULT, null, null, false, null, JobPriority.HIGH)
        }
    }

    private fun prefetchThumbnail(item: Item?) {
        // Only the first thumbnail is fetched; an empty or null list fetches nothing.
        item?.thumbnails_qqnews?.firstOrNull()?.let {
            ImageLoader.getInstance().fetchImage(it, ImageRequest.ImageType.DEFAULT, null, null, false, null, JobPriority.NORMAL)
        }
    }
}
