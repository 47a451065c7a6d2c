/*
 * Records a one-time like for a bound video item, updates its local vote storage and count, and
 * broadcasts the change. Call bind first; likeAndReport then reads the item, channel and page area
 * stored there, and notifyLikeChanged publishes the new count to lists over RxBus.
 */
package com.tencent.news.superbutton.operator.video

import android.content.Context
import com.tencent.news.boss.LikeReporter
import com.tencent.news.config.PageArea
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper
import com.tencent.news.ui.integral.IntegralTaskApi
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.ui.view.VoteStorage

class VideoLikeHelper {
    /**
     * Null until bind runs; likeState and the counts are then built from a null item.
     */
    private var item: Item? = null
    private var channel = ""
    private var pageArea: String = ""

    fun bind(item: Item, channel: String, @PageArea pageArea: String) {
        this.item = item
        this.channel = channel
        this.pageArea = pageArea
    }

    /**
     * Worked example: a stored count of 12 becomes 13, and that value is written as the vote count
     * and the item's like info before the event is posted.
     */
    fun likeAndReport(context: Context) {
        val voteValue = VoteStorage.getVoteValue(likeState)
        // Returns early when the stored vote is "1" (the value written below) or "-1", so repeated
        // taps never raise the count twice.
        if (voteValue == "-1" || voteValue == "1") {
            return
        }
        val agreeCount = ListItemUtils.getSafeAgreeCount(item) + 1
        VoteSpHelper.putVote(likeState, "1")
        VoteSpHelper.markVote(likeState, true)
        VoteSpHelper.getVoteCount(likeState, true, agreeCount.toLong())
        // Updated before notifyLikeChanged, which reads the count back from the item.
        item?.setLikeInfo(agreeCount.toString())
        ItemHotScoreUtil.markHot(item, true)
        Services.call(IntegralTaskApi::class.java, "_default_impl_", null).showMessage("")
        notifyLikeChanged()
        LikeReporter.reportClickWithArea(
            context,
            item,
            channel,
            LikeReporter.clickAction,
            false,
            pageArea
        )
    }

    /**
     * Recomputed on each access from the current item, so it follows the latest bind.
     */
    private val likeState: String get() = VoteStorage.buildItemKey(item)

    private fun notifyLikeChanged() {
        val agreeCount = ListItemUtils.getSafeAgreeCount(item)

        // 通知列表点赞数变更
        RxBus.getInstance().post(EventTag(item?.id, agreeCount))
        ListItemUtils.dispatchTitleEvent(item)
    }
}
