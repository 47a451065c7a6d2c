/*
 * Implements the video play callback for a container by finding its Hippy cell view and forwarding
 * each call to VideoPlayDelegate. Every check returns false and every action does nothing when no
 * cell view is found.
 */
package com.tencent.news.hippy.ui.cell.biz

import android.view.ViewGroup
import com.tencent.news.biz.weibo.api.WeiboVideoView
import com.tencent.news.hippy.ui.cell.HippyCellHelper
import com.tencent.news.hippy.ui.view.QNCellView
import com.tencent.news.kkvideo.player.VideoPlayCallback

class VideoPlayBehavior(
    private val container: ViewGroup
) : VideoPlayCallback {
    /**
     * Resolved on first access and then cached, including a null result, so a cell view that
     * appears later is never seen.
     */
    private val lazyCellView by lazy { HippyCellHelper.findQNCellView(getContainer()) }

    override fun canPlayVideo(): Boolean {
        return getCellView()?.let { VideoPlayDelegate.canPlayVideo(it) } ?: false
    }

    override fun checkAutoPlay(): Boolean {
        return getCellView()?.let { VideoPlayDelegate.checkAutoPlay(it) } ?: false
    }

    override fun preCheckAutoPlay(): Boolean {
        return getCellView()?.let { VideoPlayDelegate.preCheckAutoPlay(it) } ?: false
    }

    override fun setWeiboArticleVideoContainer(articleView: WeiboVideoView?) {
        getCellView()?.let { VideoPlayDelegate.setWeiboVideoContainer(it, articleView) }
    }

    override fun stopPlayVideo() {
        getCellView()?.let { VideoPlayDelegate.stopVideo(it) }
    }

    fun getCellView(): QNCellView? = lazyCellView

    fun getContainer(): ViewGroup = container
}
