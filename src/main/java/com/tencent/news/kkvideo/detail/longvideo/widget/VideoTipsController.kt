/*
 * Drives a next-video tip overlay from player progress: it shows the tip with the current item and
 * fixed text when under five whole seconds remain and hides it otherwise or on completion.
 * Registration with the player happens in the constructor, and every NextVideoTipView call is
 * forwarded to tipsView.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.video.videoprogress.PlayProgressListener

/**
 * 视频即将结束提示浮层控制器。
 * 剩余时间不足 5 秒时显示提示语，其他情况及播放结束时隐藏提示。
 */
class VideoTipsController(
    player: VideoPlayer?,
    private val tipsView: NextVideoTipView,
    private val tipsText: String,
    private val itemProvider: () -> Item?,
) : PlayProgressListener, VideoPlayerListener, NextVideoTipView {

    private var player: VideoPlayer? = null

    init {
        this.player = player
        // Both registrations are skipped when player is null, so no callbacks arrive.
        player?.getAttachListener()?.onAttach(this)
        player?.getProgressController()?.addListener(this)
    }

    override fun onProgress(currentTime: Long, totalTime: Long, bufPercentage: Int) {
        val isAd = player?.getState()?.isPlayingAD()
        // While an ad plays the method returns early, neither showing nor hiding the tip.
        if (isAd.isTrue()) return
        // Integer division truncates: with 10,000 ms total, 5,100 ms played leaves 4 and shows the
        // tip, while 5,000 ms played leaves 5 and hides it.
        val remainingSeconds = (totalTime - currentTime) / 1000
        if (remainingSeconds in 0..<5 && totalTime > 0 && currentTime >= 0) {
            // With no item available the tip is left as it is, so a visible tip stays.
            val item = itemProvider() ?: return
            tipsView.showTips(item, tipsText)
        } else {
            hideTips()
        }
    }

    override fun onStatusChanged(status: Int) {
        tipsView.onStatusChanged(status)
    }

    override fun onVideoComplete(needPrepareNext: Boolean) {
        hideTips()
    }

    override fun attach(container: ViewGroup, layoutParams: ViewGroup.LayoutParams?) {
        tipsView.attach(container, layoutParams)
    }

    override fun detach() {
        tipsView.detach()
    }

    override fun hideTips() {
        tipsView.hideTips()
    }

    override fun isAttach(): Boolean = tipsView.isAttach()

    override fun setClickListener(clickListener: View.OnClickListener) {
        tipsView.setClickListener(clickListener)
    }

    override fun showTips(item: Item?, text: String) {
        tipsView.showTips(item, text)
    }

    override fun updateLayoutParams(params: ViewGroup.LayoutParams) {
        tipsView.updateLayoutParams(params)
    }
}
