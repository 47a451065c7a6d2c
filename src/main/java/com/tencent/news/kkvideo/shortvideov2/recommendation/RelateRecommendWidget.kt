/*
 * Delegates to a RelateRecommendView for the card-bottom related-recommendation area. bindItem
 * launches a coroutine in the page lifecycle scope that runs when the page is resumed. It waits on
 * waitRecommendList and pushes data into the view only if the area is visible. The job is bound to
 * a DisposableHolder that detachToPager and release dispose. dismissInScreen resets the data with
 * bottomKey on dismissal, and bindRelateRecommend forwards to the page handler only when the
 * experiment flag is on.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import com.tencent.news.extension.isTrueAny
import com.tencent.news.framework.DisposableHolder
import com.tencent.news.framework.bindJob
import com.tencent.news.kkvideo.shortvideo.api.CollectionVideoChecker
import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.relate.core.RelateRecommendArea
import com.tencent.news.video.relate.core.RelateRecommendView
import com.tencent.news.video.relate.core.isRelateVisible
import com.tencent.news.video.relate.utils.CareRelateVideoConfig

/**
 * 代理 RelateRecommendView
 */
class RelateRecommendWidget(private val dataView: RelateRecommendView) : AbstractCareVideoView() {

    /**
     * This key is passed to setData and checked by CollectionVideoChecker. It stays null until a
     * caller assigns it.
     */
    var sourceKey: String? = null

    private val disposable = DisposableHolder()

    override fun detachToPager() {
        disposable.dispose()
    }

    override fun dismissInScreen(dismissed: Boolean) {
        super.dismissInScreen(dismissed)
        // Only a dismissal triggers the refresh. Un-dismissing does nothing beyond the superclass
        // call.
        if (!dismissed) return

        val item = item ?: return
        val bottomKey = bottomKey ?: return
        // Collection-video sources skip the refresh.
        if (!CollectionVideoChecker.isCollectionVideo(sourceKey))
            dataView.setData(item, bottomKey, sourceKey)
    }

    override fun release() {
        disposable.dispose()
    }

    override fun bindItem(item: Item, position: Int, channel: String) {
        // Items flagged as locally inserted get no related recommendation.
        if (item.getExtraData("key_local_insert_item").isTrueAny()) return

        pageOperatorHandler?.apply {
            // Nothing is launched when there is no handler or lifecycle. launchWhenResumed
            // suspends the block while the lifecycle is below resumed.
            getPageLifecycle()?.coroutineScope?.launchWhenResumed {
                val waitList = waitRecommendList(item)
                val isRelateVisible = isRelateVisible(RelateRecommendArea.CARD_BOTTOM, item, pageOperatorHandler)
                // Both the wait result and visibility must be true. This path passes channel as
                // the key, whereas dismissInScreen passes bottomKey.
                if (waitList && isRelateVisible) {
                    dataView.setData(item, channel, sourceKey)
                }
            }.bindJob(disposable)
        }
    }

    fun bindRelateRecommend(item: Item, bottomKey: String) {
        // Without the experiment flag this is a no-op. Each call passes a new, empty Bundle.
        if (CareRelateVideoConfig.isEnableOptExp()) {
            pageOperatorHandler?.let {
                it.interceptRelateRecommend(item, Bundle(), bottomKey)
            }
        }
    }
}
