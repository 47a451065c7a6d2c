/*
 * Holds the mutable per-video state of a related-recommendation load: a running flag, the loaded
 * items, a suspended waiter and the request handle. reset() returns all of this to idle.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.RequestExecutor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

data class RelateRecommendRepoInstance(
    var videoItem: Item,
    var isRequesting: Boolean = false,
    var relateItemList: ArrayList<Item>? = null,
    var waitLoading: Continuation<Boolean>? = null,
    var request: RequestBehavior? = null
) {
    fun reset() {
        isRequesting = false
        relateItemList?.clear()
        // The waiter is detached before it is resumed, so a repeat reset finds null and does not
        // resume the continuation twice, even when that reset comes from the resumed code.
        val pending = waitLoading
        waitLoading = null
        pending?.resume(false)
        RequestExecutor.cancel(request)
    }

    fun clearRelateInterceptFlag() {
        videoItem.removeSigValue("video_relate_recommend_intercept")
    }
}
