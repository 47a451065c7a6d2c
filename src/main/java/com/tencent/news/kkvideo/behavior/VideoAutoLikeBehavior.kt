/*
 * Handles a click on a video ad by liking the item. It applies the same gate and
 * ThumbUpInterceptor routing as the detail variant. Its doLike stores the incremented count and
 * the "1" vote, reports the like, and passes the position to handleLikeRecommend as playMode. It
 * then dispatches a title event and runs the callback. Nothing here catches exceptions, so a
 * failing step stops the rest and propagates to the caller.
 */
package com.tencent.news.kkvideo.behavior

import android.content.Context
import com.tencent.news.boss.LikeReporter
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.kkvideo.KkVideoActionHelper
import com.tencent.news.kkvideo.videotab.handleLikeRecommend
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.hasButtonText
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.view.VoteStorage
import com.tencent.news.video.api.VideoAdClickHandler

class VideoAutoLikeBehavior(private val context: Context) : VideoAdClickHandler {
    /**
     * position is forwarded unchanged and used as playMode in doLike.
     */
    override fun handleAdClick(item: Item, channel: String, position: Int, zanSuccessCallback: (() -> Unit)?): Boolean {
        if (isVideoChannelClosed(item)) return false
        if (item.hasButtonText(2)) return false

        val thumbUpInterceptor = Services.get(ThumbUpInterceptor::class.java)
        // The interceptor's Boolean is returned, and the like runs only if it invokes the lambda.
        return if ((null != thumbUpInterceptor)) {
            thumbUpInterceptor.thumbUp(context) { doLike(item, channel, position, zanSuccessCallback) }
        } else {
            doLike(item, channel, position, zanSuccessCallback)
            true
        }
    }

    private fun doLike(item: Item, channelId: String, playMode: Int, callback: (() -> Unit)?) {
        val key = VoteStorage.buildItemKey(item)

        //已点赞或点踩 则不能点赞
        val vv = VoteStorage.getVoteValue(key)
        // An existing like or dislike blocks a second vote; any other stored value, including
        // none, proceeds.
        if ("1" == vv || "-1" == vv) return

        //获取服务端初始喜欢量
        var likeCount = KkVideoActionHelper.getItemStatusFor(item, key)

        //实际喜欢量 远端+1
        likeCount += 1

        item.setLikeInfo(likeCount.toString())

        // The count is written before the vote value, and both use the same key.
        VoteSpHelper.getVoteCount(key, true, likeCount.toLong())
        VoteSpHelper.putVote(key, "1")

        LikeReporter.reportInterest(context, "like", item, channelId, LikeReporter.clickAction, false)

        handleLikeRecommend(false, item, channelId, playMode, context)

        ListItemUtils.dispatchTitleEvent(item)

        // Skipped if any earlier step throws, since nothing in this method catches.
        callback?.invoke()
    }

    /**
     * Returns true only when openSupport is 0; a null item is never treated as closed.
     */
    private fun isVideoChannelClosed(item: Item?): Boolean {
        if (null == item) return false
        val openSupport = item.getVideoChannel().openSupport
        return 0 == openSupport
    }
}
