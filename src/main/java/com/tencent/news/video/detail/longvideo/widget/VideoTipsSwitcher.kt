/*
 * Shows the next-video tip in one of two views. The player-attached NextVideoTip is used while the
 * controller reports full-screen UI, and a LongVideoTipsView built on the stub is used otherwise.
 * Attach, detach and layout calls reach only the player-attached view, while click listeners and
 * hiding reach both. tipsShowing records whether showTips was called more recently than hideTips,
 * and onStatusChanged acts only while it is set.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.news.kkvideo.player.NextVideoTip
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.res.ResourceIds
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController
import com.tencent.news.video.ui.VideoUiManager
import com.tencent.news.video.view.controllerview.receiver.MarginReceiverFactory

class VideoTipsSwitcher(context : Context, videoController : PlayController, uiManager : VideoUiManager, stub : ViewStub, videoView : TNVideoView? = null) : NextVideoTipView {

    private val nextVideoTip : NextVideoTipView
    private val fallbackTip : NextVideoTipView
    private val videoController = videoController
    private var tipsShowing = false
    private var videoView : TNVideoView? = videoView

    init {
        // Registered with the UI manager at construction, so it is the view that attach and detach
        // operate on.
        nextVideoTip = NextVideoTip(context, videoController)
        uiManager.attachNextVideoTipView(nextVideoTip)
        stub.setOnInflateListener { stub, view ->
            MarginReceiverFactory.attachMarginReceiver(view, videoView, ResourceIds.resId214, ResourceIds.resId076)
        }
        fallbackTip = LongVideoTipsView(stub)
    }

    override fun isAttach() : Boolean = nextVideoTip.isAttach()

    override fun attach(container: ViewGroup, layoutParams: ViewGroup.LayoutParams?) = nextVideoTip.attach(container, layoutParams)

    override fun updateLayoutParams(params: ViewGroup.LayoutParams) = nextVideoTip.updateLayoutParams(params)

    override fun detach() = nextVideoTip.detach()

    override fun onStatusChanged(status: Int) {
        // Status changes are ignored while no tip is being shown.
        if (!tipsShowing) return
        when (status) {
            // On status 3001, the tip moves from the player view to the fallback view, which gets
            // no item and empty info.
            3001 -> {
                nextVideoTip.hideTips()
                fallbackTip.showTips(null, "")
            }
        }
    }

    override fun setClickListener(listener: View.OnClickListener) {
        nextVideoTip.setClickListener(listener)
        fallbackTip.setClickListener(listener)
    }

    override fun showTips(item: Item?, info: String) {
        tipsShowing = true
        // In full-screen UI the player tip is shown and the fallback is hidden. Otherwise the
        // reverse holds, so at most one of the two shows the tip.
        if (videoController.isFullScreenUi()) {
            nextVideoTip.showTips(item, info)
            fallbackTip.hideTips()
        } else {
            fallbackTip.showTips(item, info)
            nextVideoTip.hideTips()
        }
    }

    override fun hideTips() {
        tipsShowing = false
        nextVideoTip.hideTips()
        fallbackTip.hideTips()
    }
}
