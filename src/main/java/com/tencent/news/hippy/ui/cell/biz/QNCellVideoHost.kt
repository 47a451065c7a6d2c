/*
 * Lets a Hippy card view act as a list video player. Each call looks up the video container inside
 * the card again. The item, margins and video view all come from that container, and null or 0 is
 * returned when the card has none. itemProvider is called on every use, so the list item current
 * at call time is used.
 */
package com.tencent.news.hippy.ui.cell.biz

import android.view.View
import android.view.ViewGroup
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hippy.ui.cell.HippyCellHelper
import com.tencent.news.hippy.ui.utils.VideoContainerFinder
import com.tencent.news.hippy.ui.view.QNVideoContainer
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView

class QNCellVideoHost(
    private val view: View,
    private val itemProvider: () -> NewsListItem,
) : VideoPlayable, VideoTabPlayer {
    override fun getExtraInfo(key: String?): Any? {
        return null
    }

    override fun getItem(): Item? {
        // The container's articleId selects which Item to report from the current list item.
        val videoContainer = getVideoContainer() ?: return null
        return ListItemUtils2.findItemById(itemProvider().item, videoContainer.articleId)
    }

    override fun getRelativeBottomMargin(): Int {
        val view = getVideoContainer() ?: return 0
        // Bottom is top plus container height, e.g. top 140 with height 360 gives 500.
        return getRelativeTopMargin() + view.height
    }

    override fun getRelativeTopMargin(): Int {
        val videoView = getVideoContainer() ?: return 0
        // Adds the card's top to the container's offset inside the card, e.g. 100 + 40 = 140.
        return this.view.top + ViewUtils.getOffsetY(videoView, this.view)
    }

    override fun getVideoView(): TNVideoView? {
        return getVideoContainer()?.attainVideoView()
    }

    override fun playVideo(isHalf: Boolean): Boolean {
        // Both the global setting and the channel must allow autoplay, otherwise false is
        // returned. Nothing is played here: the list position is stored on the container and a
        // checkAutoPlay event goes to the Hippy side.
        if (VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() && VideoAutoPlayPolicy.isChannelAutoPlayAllowed(itemProvider().channel)) {
            val videoContainer = getVideoContainer()
            videoContainer?.videoPos = itemProvider().position
            // 发送checkAutoPlay事件
            WormholeEvents.sendCheckAutoPlay(HippyCellHelper.findQNCellView(this.view))
            return true
        }
        return false
    }

    /**
     * 查找卡片中的视频容器
     */
    fun getVideoContainer(): QNVideoContainer? {
        // The card view must be a ViewGroup, or this cast throws.
        return VideoContainerFinder.findVideoContainer(this.view as ViewGroup)
    }
}
