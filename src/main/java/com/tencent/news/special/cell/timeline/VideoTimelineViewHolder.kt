/*
 * Timeline holder that plays an inline video. Binding registers the item with a play-count
 * behavior and, for items inside a card list, schedules a visibility check 500 ms later; scrolling
 * reschedules it. The check asks the list's config to play when the item sits fully on screen and
 * stops playback otherwise. Play and stop decisions compare this holder's item with the one the
 * shared video page reports as current.
 */
package com.tencent.news.special.cell.timeline

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.VideoPlayCountBehavior
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ChannelListView
import com.tencent.news.ui.listitem.VideoPlayable
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.view.BigVideoItemBottomLayer
import com.tencent.news.ui.view.VideoItemView2
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.video.TNVideoView

class VideoTimelineViewHolder(view: View) : TimelineImageViewHolder(view),
    VideoPlayable,
    VideoTabPlayer {

    companion object {
        // Plays the video when the item is fully on screen, otherwise stops it
        @JvmStatic
        fun VideoTimelineViewHolder.checkVisibilityAndPlay() {
            val location = IntArray(2)
            itemView.getLocationOnScreen(location)

            val itemTop = location[1]
            val itemBottom = location[1] + itemView.height
            // Example: status bar 72, screen 2400, top 100 and height 600 give bottom 700, so it
            // plays; top 50 or bottom 2450 stops it.
            if (itemTop > ImmersiveHelper.statusBarHeight && itemBottom < ScreenUtils2.getScreenHeight()) {
                // Checking current playback first avoids restarting a video that is already
                // running for this item.
                if (!isCurrentItemPlaying()) playVideo(true)
            } else {
                stopVideoIfCurrent()
            }
        }
    }

    @JvmField
    val videoView: TNVideoView?
    @JvmField
    val bottomLayer: BigVideoItemBottomLayer?

    @JvmField
    val topContainer: ViewGroup?
    @JvmField
    val bottomContainer: ViewGroup?

    @JvmField
    val playBehavior: VideoPlayCountBehavior
    /**
     * One runnable instance is kept so the pending check can be removed before it is posted again.
     */
    @JvmField
    val updateRunnable: Runnable = Runnable { checkVisibilityAndPlay() }

    init {
        bottomLayer = view.findViewById(ResIds.bottomLayer)

        // The play count behavior reads its video view lazily from the bottom layer, which is
        // looked up just above.
        playBehavior = object : VideoPlayCountBehavior() {
            fun findBottomLayer(): BigVideoItemBottomLayer? {
                return getBottomLayer()
            }

            override fun getVideoView(): VideoItemView2? {
                return findBottomLayer()
            }
        }

        topContainer = view.findViewById(ResIds.enlarged_click_area)
        bottomContainer = view.findViewById(ResIds.bottomContainer)
        videoView = view.findViewById(ResIds.videoView)

        videoView?.setRoundCorner(ResourceIds.videoCornerRadius, ResourceIds.videoCornerRadius, ResourceIds.videoCornerRadius, ResourceIds.videoCornerRadius)
    }

    /**
     * Requires bound data: a null or non-timeline holder makes the cast fail.
     */
    override fun getItem(): Item? {
        return (getData2() as TimelineItemData).getTimeLine()?.item
    }

    override fun getExtraInfo(extra: String?): Any? {
        return null
    }

    /**
     * Example: top container at 20 and bottom container at 300 give 320; a missing container
     * counts as 0.
     */
    override fun getRelativeTopMargin(): Int {
        return (topContainer?.top ?: 0) + (bottomContainer?.top ?: 0)
    }

    override fun getRelativeBottomMargin(): Int {
        return topContainer?.bottom ?: 0
    }

    override fun getVideoView(): TNVideoView? {
        return videoView
    }

    override fun onListScrolled(recyclerView: RecyclerView?, scrollStateText: String?, scrollAmount: Int, absScrollAmount: Int) {
        super.onListScrolled(recyclerView, scrollStateText, scrollAmount, absScrollAmount)
        refreshAutoPlayTimer()
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindTimelineNode(data as TimelineItemData?)
    }

    override fun bindTimelineNode(timeline: TimelineItemData?) {
        super.bindTimelineNode(timeline)
        timeline ?: return

        timeline.getTimeLine()?.item?.let { playBehavior.bindItem(it) }

        refreshAutoPlayTimer()
    }

    /**
     * Removing and then posting debounces: a burst of scroll events leaves a single check that
     * runs 500 ms after the last one; items outside a card list are never scheduled.
     */
    fun refreshAutoPlayTimer() {
        if (getItem()?.contextInfo?.insideCardList == true) {
            AppUtil.removeFromMainThread(updateRunnable)
            AppUtil.postToMainThreadDelayed(updateRunnable, 500)
        }
    }

    fun getBottomLayer(): BigVideoItemBottomLayer? {
        return bottomLayer
    }

    fun getVideoPage(): VideoPlayer? {
        return VideoPlayerContainerFinder.getVideoPlayerContainer(context).getVideoPageLogic()
    }

    fun isCurrentItemPlaying(): Boolean {
        val stub = getVideoPage()
        // Playback counts as this holder's only when the page is playing and its current item
        // equals this holder's item.
        return stub?.isPlaying == true && getItem() == stub.currentItem
    }

    /**
     * Each guard returns false without side effects; true means the request reached the list
     * config, not that playback started.
     */
    override fun playVideo(manual: Boolean): Boolean {
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) return false
        val timeline = (getData2() as TimelineItemData?)?.getTimeLine() ?: return false
        if (timeline.item == null) return false
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(dataKey)) return false
        val listView = itemLogic as? ChannelListView ?: return false
        val config = listView.getListConfig() ?: return false
        config.onWannaPlayVideo(this, timeline.item, (getData2() as TimelineItemData).getPosition(), true, manual)
        return true
    }

    fun stopVideoIfCurrent() {
        val stub = getVideoPage()
        // Does nothing when another item is playing or no video page is found.
        if (isCurrentItemPlaying() && stub != null) stub.stopPlayVideo()
    }
}
