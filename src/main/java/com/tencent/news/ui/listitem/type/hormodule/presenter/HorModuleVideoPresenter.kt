/*
 * Plays an inline video for the first card of a horizontal RecyclerView, driven by how far that
 * card has scrolled off the left edge. Scroll callbacks, and the VideoPlayCallback hooks from the
 * list, compute a scrolled-off ratio for the card at adapter position 0. A ratio in 0..0.1 asks to
 * play the first module item, and 0.5 or more, or no such card, detaches the video. Playing is
 * split in two steps: playModuleItem sets up the container and posts PlayRunnable after a
 * one-second delay. The runnable then attaches the shared container to the first child view if
 * that child accepts the item.
 */
package com.tencent.news.ui.listitem.type.hormodule.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.weibo.api.WeiboVideoView
import com.tencent.news.kkvideo.player.VideoPlayCallback
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.common.VideoHost
import com.tencent.news.widget.nb.view.ModuleVideoContainer
import com.tencent.news.widget.nb.view.SmallVideoVideoContainer
import kotlin.math.abs

class HorModuleVideoPresenter(private val context: Context, itemView: ViewGroup, val recyclerView: RecyclerView) : VideoPlayCallback {

    /**
     * Starts as a small-video container, so the fallback in playModuleItem only takes effect if
     * this is ever null.
     */
    private var videoContainer: ModuleVideoContainer? = SmallVideoVideoContainer(context)

    var currentItem: Item? = null

    var channel: String? = null

    var listContext: ListItemHost? = null

    private val playTask = PlayRunnable()

    init {

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Rechecks on idle as well as on every scroll step, so a fling that stops on its
                // own still updates playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updatePlayByVisibility(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updatePlayByVisibility(recyclerView)
            }
        })
    }

    override fun setWeiboArticleVideoContainer(view: WeiboVideoView?) {
    }

    override fun canPlayVideo(): Boolean {
        val visibleRatio = getFirstVisibleRatio(recyclerView)
        // Example: first card left = -30 and width = 300 gives 30 / 300 = 0.1, so it can play.
        // Left = -60 gives 0.2, which is outside the range.
        return visibleRatio in 0f..0.1f
    }

    override fun checkAutoPlay(): Boolean {
        currentItem?.let {
            // Only the first module item is auto-played.
            it.moduleItemList?.get(0)?.let {
                playModuleItem(it)
            }
        }

        return true
    }

    override fun preCheckAutoPlay(): Boolean {
        val visibleRatio = getFirstVisibleRatio(recyclerView)
        return visibleRatio in 0f..0.1f
    }

    override fun stopPlayVideo() {
        detachVideo()
    }

    fun playModuleItem(item: Item) {
        val ctx = listContext
        // Does nothing unless a host is set and it allows scroll interception.
        if (ctx == null || !ctx.canInterceptScroll()) {
            return
        }
        // 已经在播放不需要重复加载
        if (videoContainer?.isPlaying(item) == true) return
        // Detaching also cancels any pending PlayRunnable before the item is replaced.
        detachVideo()

        videoContainer = videoContainer ?: ModuleVideoContainer(context)
        playTask.playItem = item
        videoContainer?.setChannel(channel)
        videoContainer?.setCover(item)
        TaskBridge.getDispatcher().run {
            // Removing first keeps at most one pending play.
            removeCallbacks(playTask)
            postDelayed(playTask, 1000L)
        }
    }

    private fun updatePlayByVisibility(recyclerView: RecyclerView) {
        val visibleRatio = getFirstVisibleRatio(recyclerView)
        if (visibleRatio in 0f..0.1f) {
            checkAutoPlay()
        } else if (visibleRatio >= 0.5 || visibleRatio < 0) {
            detachVideo()
        }
    }

    fun findFirstVisibleView(recyclerView: RecyclerView): View? {
        return (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // A view is returned only when position 0 is at or before the first visible position.
            // Otherwise the result is null.
            if (it.findFirstVisibleItemPosition() <= 0) it.findViewByPosition(0) else null
        } ?: null
    }

    fun getFirstVisibleRatio(recyclerView: RecyclerView): Float {
        return findFirstVisibleView(recyclerView)?.let {
            // Uses the absolute left offset, so a card shifted right counts the same as one
            // shifted left.
            abs(it.left.toFloat()) / it.width
        } ?: -1f
    }

    fun detachVideo() {
        TaskBridge.getDispatcher().removeCallbacks(playTask)
        videoContainer?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.detach()
        }
    }

    inner class PlayRunnable : Runnable {

        lateinit var playItem: Item

        override fun run() {
            // Uses the first attached child, which can differ from adapter position 0.
            recyclerView.getChildAt(0)?.let { childView ->
                if (childView is VideoHost) {
                    if (childView.checkVideoData(playItem)) {
                        // Mounts the shared container into the card and starts playback with
                        // currentItem and the module item. It then posts write-back event 17 keyed
                        // by the item's id.
                        childView.attachVideoView(videoContainer)
                        videoContainer?.attach(currentItem, playItem)?.playVideo(playItem, false)

                        ListWriteBackEvent.create(17)
                                .setKey(playItem.id)
                                .post()
                    }
                }
            }

        }
    }
}
