/*
 * Declares the like and dislike actions a video cell can trigger. Its parameters are the same, in
 * the same order, as handleLikeRecommend and handleDislike in VideoListHelper.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.list.cell.ItemClickListener

@Api
interface VideoActionService {
    fun onVideoLiked(isLike: Boolean, item: Item?, channel: String, position: Int, context: Context)

    /**
     * isDetail and a nullable deleteHandler go with the view the dislike came from.
     */
    fun onVideoDisliked(
        item: Item?, position: Int, channel: String, context: Context,
        deleteHandler: ItemClickListener?, isDetail: Boolean, view: View
    )
}
