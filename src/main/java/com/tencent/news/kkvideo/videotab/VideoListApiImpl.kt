/*
 * Implements VideoActionService as a router-registered service that forwards like and dislike
 * events to the top-level handleLikeRecommend and handleDislike functions. Item, channel, position
 * and context pass through unchanged; no state is kept between calls.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.list.cell.ItemClickListener

@Service
class VideoListApiImpl: VideoActionService {

    override fun onVideoLiked(like: Boolean, item: Item?, channel: String, position: Int, context: Context) {
        handleLikeRecommend(like, item, channel, position, context)
    }

    override fun onVideoDisliked(
        item: Item?,
        position: Int,
        channel: String,
        context: Context,
        videoItemClickListener: ItemClickListener?,
        isInFeeds: Boolean,
        dislikeBtn: View
    ) {
        handleDislike(item, position, channel, context, videoItemClickListener, isInFeeds, dislikeBtn)
    }

}
