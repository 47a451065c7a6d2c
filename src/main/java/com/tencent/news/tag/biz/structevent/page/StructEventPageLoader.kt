/*
 * Decides which items may be preloaded on a user action, then prefetches one thumbnail from the
 * loaded page. canPreload needs the remote switch, the 116 classification and a non-negative
 * picShowType. onItemAction runs the superclass first and then reads pageWidget.
 */
package com.tencent.news.tag.biz.structevent.page

import com.tencent.fresco.imagepipeline.request.ImageRequest
import com.tencent.news.arch.struct.loader.StructPagePreloader
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.job.jobqueue.JobPriority
import com.tencent.news.model.pojo.Item
import com.tencent.news.startup.utils.StartFromManager

class StructEventPageLoader(channelType: Int) : StructPagePreloader(channelType) {
    override fun isPreloadAllowed(): Boolean = true

    override fun canPreload(
        item: Item,
        channel: String,
        actionSceneCode: Int
    ): Boolean {
        if (!isReuseEventDetailPreloadCacheEnabled()) return false
        // Only items classified as page article type 116 are preloaded here.
        if (!ItemClassifier.isPageArticleType116(item)) return false
        if (item.picShowType < 0) return false
        // The icon start check runs before the 525 parent check. An icon launch therefore preloads
        // even under a 525 parent.
        if (StartFromManager.getStartFrom() == "icon") return true
        if (item.contextInfo.parentArticleType == "525") return false
        return true
    }

    override fun onItemAction(item: Item, position: String) {
        super.onItemAction(item, position)
        //预取页面图
        preloadThumbnail(pageWidget)
    }

    fun preloadThumbnail(page: StructPageWidget?) {
        // Takes the first thumbnail of the first news item with picShowType 501. A null anywhere
        // along the chain yields null.
        val imgLoad = page?.newsList?.firstOrNull { it?.picShowType == 501 }?.dsl_item?.dsl_data?.base?.thumbnail?.firstOrNull()
        ImageLoader.getInstance().fetchImage(imgLoad, ImageRequest.ImageType.DEFAULT, null, null, false, null, JobPriority.LOW)
    }
}
