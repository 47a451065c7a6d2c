package com.tencent.news.videodetail

import android.view.ViewStub
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.video.TNVideoView

/**
 * The video detail page's view as its presenter drives it ([VideoDetailPanelView] is the page's
 * one): the player view, the tab that is shown and the completion overlay.
 */
interface VideoDetailView {
    fun hideCompleteView()

    /**
     * Shows the tab whose key is [itemId].
     */
    fun setVideoId(itemId: String)

    /**
     * Shows the completion overlay for [item].
     */
    fun bindItem(item: Item)

    /**
     * The key of the tab shown now.
     */
    fun getVideoId(): String

    fun getPlayerCallback(): NextVideoTipView?

    fun getVideoView(): TNVideoView

    fun getCompleteViewStub(): ViewStub

    /**
     * Sets the comment tab's title.
     */
    fun setVideoUrl(videoUrl: String)
}
