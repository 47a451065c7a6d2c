/*
 * Adapts the header video logic to the hot-tab layout. It turns off the status-bar offset, top
 * padding, reset and collapse hooks, and shrinks the usable screen height by two vertical video
 * margins. It also builds hot-tab versions of the video container and video view. checkAutoPlay
 * reads the header's position inside the detail page's list to decide playback: a playing video
 * stops once its span leaves the list's bounds by the remotely set ratio, and a stopped video
 * starts only while its top sits below the list top.
 */
package com.tencent.news.tag.biz.thing.controller

import android.view.View
import android.view.ViewGroup
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.arch.page.findPageComponentFragment
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.player.exp.ItemVisibility
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.biz.thing.view.ThingHeaderVideoView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * 视频 hotTab 相关
 */
class ThingHeaderVideoHotTabLogic(view: View) : ThingHeaderVideoLogic(view) {

    override fun getStatusBarHeight(): Int {
        return 0
    }

    override fun layoutViews() {
        // The video view is attached to, or moved into, the container with match-parent params
        // (-1, -1) before the base class lays out the rest.
        ViewUtils.addViewOrMove(
            videoContainerView,
            videoView,
            false,
            ViewGroup.LayoutParams(-1, -1)
        )
        super.layoutViews()
    }

    override fun getScreenHeight(): Int {
        // For example, a 2000 px screen with a 16 px margin yields 1968 px.
        return super.getScreenHeight() - ResourceIds.videoVerticalMargin.getDimenPixels() * 2
    }

    override fun applyTopPadding(view: View) = Unit
    override fun onResetState() = Unit
    override fun onHeaderCollapsed() = Unit

    override fun createVideoContainer(item: Item?): ThingHeaderVideoContainer {
        return createHotTabContainer(item)
    }

    override fun createVideoView(): ThingHeaderVideoView {
        return createHotTabVideoView()
    }

    fun createHotTabVideoView(): ThingHeaderVideoView4HotTab = ThingHeaderVideoView4HotTab(rootView.context)

    fun createHotTabContainer(item: Item?): ThingHeaderVideoContainer4HotTab =
        ThingHeaderVideoContainer4HotTab(rootView.context, ListItemUtils.isLiveItem(item))

    fun checkAutoPlay() {
        // 不在可视区域内, 不自动播放
        if (!isVideoShown()) return

        // detail page
        val detailFragment = findPageComponentFragment(rootView) as? GlobalPageComponentFragment ?: return
        // The list container and the header layout give the two frames that the visibility checks
        // below compare.
        val listView = detailFragment.componentContainer
        val header = detailFragment.headerLayout

        // 是否自动播放的标准是: 全部视频不然出可视区域就会停止播放.

        val videoContainerView = this.videoContainerView
        // The video's top comes from the container offset plus the header top plus the header's
        // current translation, truncated to Int.
        val headerTop = (videoContainerView.top + header.top + header.translationY).toInt()

        val listViewTop = listView.top
        val listViewHeight = listView.height
        // video playing.
        if (isVideoPlaying()) {
            // This tests whether the span from headerTop to headerTop plus the max height lies
            // outside the list's visible range, using the remote autoplay scope ratio.
            val outside = ItemVisibility.isOutsideRatioBounds(
                headerTop,
                headerTop + getMaxHeight(),
                listViewTop,
                listViewHeight,
                ClientExpHelper.getVideoAutoplayStartScope()
            )

            if (outside) {
                stopVideo()
            }
            // A video that is already playing is only ever stopped or left alone here, never
            // restarted.
            return
        }

        // video not play.
        val videoTop = headerTop - listViewTop
        // With headerTop 120 and listViewTop 100, videoTop is 20 and playback starts; a top level
        // with or above the list top does not autoplay.
        if (videoTop > 0) {
            autoPlay()
        }
    }
}
