/*
 * Handles a click on a video ad by liking the item automatically. handleAdClick first rules out
 * items whose video channel has openSupport 0 or that have button text 2. It then either lets a
 * registered ThumbUpInterceptor decide, handing it doLike as the action, or calls doLike itself.
 * doLike stops if a vote is already stored for the item. Otherwise it raises the like count by one
 * and writes it to the item and to vote storage. It then announces the change through RxBus and a
 * list write-back event, reports it, and finally runs the callback.
 */
package com.tencent.news.kkvideo.behavior

import android.content.Context
import com.tencent.news.boss.LikeReporter
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.kkvideo.KkVideoActionHelper
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.superbutton.hasButtonText
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper
import com.tencent.news.ui.integral.IntegralTaskApi
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.ui.view.VoteStorage
import com.tencent.news.utils.SLog
import com.tencent.news.video.api.VideoAdClickHandler

class DetailVideoAutoLikeBehavior(private val context: Context) : VideoAdClickHandler {
    override fun handleAdClick(item: Item, channel: String, playMode: Int, zanSuccessCallback: (() -> Unit)?): Boolean {
        // A null item never counts as closed here; the item parameter is non-null anyway.
        if (isVideoChannelClosed(item)) return false
        if (item.hasButtonText(2)) return false

        val thumbUpInterceptor = Services.get(ThumbUpInterceptor::class.java)
        // With an interceptor, its Boolean is the result, and doLike runs only if and when the
        // interceptor invokes the lambda.
        return if ((null != thumbUpInterceptor)) {
            thumbUpInterceptor.thumbUp(context) { doLike(item, channel, zanSuccessCallback) }
        } else {
            // Without an interceptor the like happens immediately and the click is always reported
            // as handled.
            doLike(item, channel, zanSuccessCallback)
            true
        }
    }

    private fun doLike(item: Item, channelId: String, callback: (() -> Unit)?) {
        try {
            val key = VoteStorage.buildItemKey(item)

            //已点赞或点踩 则不能点赞
            val voteValue = VoteStorage.getVoteValue(key)
            // A missing or any other stored value lets the like go ahead.
            if ("1" == voteValue || "-1" == voteValue) return

            //获取服务端初始喜欢量
            var likeCount = KkVideoActionHelper.getItemStatusFor(item, key)

            //实际喜欢量 远端+1
            likeCount += 1

            // For example, a fetched count of 10 becomes 11 and is stored on the item as "11".
            item.likeInfo = likeCount.toString()

            VoteSpHelper.putVote(key, "1")
            VoteSpHelper.markVote(key, true)
            VoteSpHelper.getVoteCount(key, true, likeCount.toLong())
            ItemHotScoreUtil.markHot(item, true)

            //like+1事件
            RxBus.getDefault().publish(EventTag(item.id, likeCount))

            VoteSpHelper.putVote(key, "1")

            LikeReporter.reportInterest(context, "like", item, channelId, LikeReporter.clickAction, false)

            // This exception is caught below, so the steps already done stay applied and the
            // callback is skipped.
            if (!IntegralTaskApi::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.call(IntegralTaskApi::class.java, "_default_impl_", null).showMessage("")

            // Carries the item id mapped to the new count, e.g. 11, so list views can update.
            ListWriteBackEvent.create(16)
                .putLong(ItemStaticMethod.safeGetId(item), likeCount.toLong())
                .post()

            // Runs only after every step above has completed without throwing.
            callback?.invoke()
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so handleAdClick's result is not affected by
            // it.
            SLog.e(e)
        }
    }

    private fun isVideoChannelClosed(item: Item?): Boolean {
        if (null == item) return false
        val openSupport = item.getVideoChannel().openSupport
        return 0 == openSupport
    }
}
