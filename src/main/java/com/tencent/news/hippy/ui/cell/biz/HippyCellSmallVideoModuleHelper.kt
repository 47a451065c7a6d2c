/*
 * Drives inline video playback in small-video horizontal module cells of a Hippy list, and opens
 * the full small-video page from them. The singleton gets cell lifecycle callbacks. A detached
 * QNVideoContainer child gets a per-cell SmallVideoVideoContainer as its player. A detached
 * horizontal scroll view gets a listener that releases playback once the container scrolls far
 * enough out of view. bind picks the item to play, releases old playback and posts the shared
 * AttachVideoTask, which adds, attaches and starts the player; release cancels that task and
 * removes the player. openSmallVideo caches a data provider for the chosen module item and routes
 * to its channel page.
 */
package com.tencent.news.hippy.ui.cell.biz

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.hippy.framework.view.QNHorizontalScrollView
import com.tencent.news.hippy.list.getChannelId
import com.tencent.news.hippy.list.rejectInvalidParams
import com.tencent.news.hippy.list.getPosition as getHippyPosition
import com.tencent.news.hippy.ui.cell.HippyCellCallback
import com.tencent.news.hippy.ui.cell.HippyCellEngine2
import com.tencent.news.hippy.ui.utils.HippyVideoUtils
import com.tencent.news.hippy.ui.utils.VideoContainerFinder
import com.tencent.news.hippy.ui.view.QNCellView
import com.tencent.news.hippy.ui.view.QNVideoContainer
import com.tencent.news.hippy.ui.view.video.controller.VideoController
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.type.hormodule.presenter.SmallVideoHorModuleDataProvider
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.SmallVideoVideoContainer
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * One shared instance serves every cell, so all per-cell state lives in the weak-keyed maps below.
 */
object HippyCellSmallVideoModuleHelper : HippyCellCallback, VideoController {

    /**
     * 小视频横滑 ScrollListener
     */
    private class CellScrollListener(view: QNCellView) : QNHorizontalScrollView.ScrollListener {
        /**
         * The cell is held weakly; once it has been collected, both callbacks do nothing.
         */
        private val viewRef = WeakReference(view)
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            // Each horizontal scroll step re-checks whether the playing video should stop.
            viewRef.get()?.let { checkVisibility(it) }
        }

        override fun onScrollStateIdle() {
            // When scrolling settles, the Hippy side is asked to run its autoplay check again.
            viewRef.get()?.let { WormholeEvents.sendCheckAutoPlay(it) }
        }
    }

    /**
     * A single instance is reused by every bind, which overwrites its fields. Only the most
     * recently posted container and item get attached, and qnVideoContainer must be set before run
     * or the lateinit access throws.
     */
    private class AttachVideoTask : Runnable {
        lateinit var qnVideoContainer: QNVideoContainer
        var item: Item? = null

        override fun run() {
            // The player is added to fill the container, with both dimensions at -1.
            ViewUtils.addViewWithParams(qnVideoContainer, qnVideoContainer.player, ViewGroup.LayoutParams(-1, -1))
            val container = qnVideoContainer.player?.attach(item, qnVideoContainer.videoItem)
            container?.playVideo(qnVideoContainer.videoItem, false)
            ListWriteBackEvent.create(17)
                .setKey(qnVideoContainer.videoItem?.id)
                .post()
        }
    }

    /**
     * One player per cell and one listener per scroll view, reused across repeated detach
     * callbacks and dropped when their keys are no longer reachable.
     */
    private val containers = WeakHashMap<QNCellView, SmallVideoVideoContainer>()
    private val scrollListeners = WeakHashMap<QNHorizontalScrollView, QNHorizontalScrollView.ScrollListener>()
    /**
     * Pixel margin used by checkVisibility when deciding to stop playback.
     */
    private val thresholdPx = DimenUtils.getPixelSize(ResourceIds.smallVideoAutoStopOffset)

    override fun preCheckAutoPlay(view: QNCellView): Boolean {
        return canPlayVideo(view)
    }

    /**
     * Always returns true once the event has been sent.
     */
    override fun checkAutoPlay(view: QNCellView): Boolean {
        WormholeEvents.sendCheckAutoPlay(view)
        return true
    }

    override fun onCellAttached(view: QNCellView) {
    }

    /**
     * A detached cell stops and removes its inline video.
     */
    override fun onCellDetached(view: QNCellView) {
        VideoContainerFinder.findVideoContainer(view)?.let { release(it) }
    }

    /**
     * Attaching a video container child removes any player it still holds.
     */
    override fun onCellChildAttached(view: QNCellView, attach: View) {
        val container = attach as? QNVideoContainer ?: return
        release(container)
    }

    override fun onCellChildDetached(view: QNCellView, detach: View) {
        when (detach) {
            is QNVideoContainer -> {
                // Assigning the player here is what later lets bind and resolveVideoItem proceed;
                // without it both return early.
                detach.player = getOrCreateContainer(view)
            }
            is QNHorizontalScrollView -> {
                detach.addScrollListener(getScrollListener(view, detach))
            }
            else -> {
            }
        }
    }

    private fun getOrCreateContainer(view: QNCellView): SmallVideoVideoContainer {
        return containers.getOrPut(view) {
            SmallVideoVideoContainer(view.context)
        }
    }

    private fun getScrollListener(view: QNCellView, scrollView: QNHorizontalScrollView): QNHorizontalScrollView.ScrollListener {
        return scrollListeners.getOrPut(scrollView) {
            CellScrollListener(view)
        }
    }

    /**
     * Play is allowed only when a video container exists and its global visible rect starts
     * strictly right of the left edge (left > 0).
     */
    override fun canPlayVideo(view: QNCellView): Boolean {
        return VideoContainerFinder.findVideoContainer(view)?.let { v ->
            val rect = Rect()
            v.getGlobalVisibleRect(rect)
            rect.left > 0
        } ?: false
    }

    /**
     * 检查视频是否需要自动停止
     */
    private fun checkVisibility(view: QNCellView) {
        // Only cells that already received a player through getOrCreateContainer are checked.
        val container = containers[view] ?: return
        val parent = (container.parent as? QNVideoContainer) ?: return
        if (!container.isPlaying(parent.videoItem)) {
            return
        }
        val rect = Rect()
        parent.getGlobalVisibleRect(rect)
        // Example: width 400 and threshold 30 release the video once its visible right edge is
        // below 230.
        if (rect.right < thresholdPx + parent.width / 2) {
            release(parent)
        }
    }

    override fun stopPlayVideo(view: QNCellView) {
        VideoContainerFinder.findVideoContainer(view)?.let {
            release(it)
        }
    }

    // Video Controller

    override fun bind(container: QNVideoContainer, params: HippyArray?) {
        // bind is a no-op until onCellChildDetached has given the container a player.
        container.player ?: return
        val item = resolveVideoItem(container, params) ?: return
        container.videoItem = item
        container.player?.let {
            it.setChannel(getChannelFromParams(params))
            it.setCover(container.videoItem)
        }
        val task = attachTask
        task.qnVideoContainer = container
        task.item = HippyVideoUtils.getModuleItem(params)
        // Removing before posting keeps a previously queued attach, possibly for another
        // container, from running.
        SchedulerDispatch.removeCallbacks(task)
        SchedulerDispatch.postNow(task)
    }

    private val attachTask = AttachVideoTask()

    private fun getChannelFromParams(params: HippyArray?): String? {
        return HippyVideoUtils.getModuleItem(params)?.contextInfo?.channel
    }

    override fun play(container: QNVideoContainer, params: HippyArray?) {
    }

    override fun release(container: QNVideoContainer) {
        // The pending attach is cancelled even when the player has no parent; in that case detach
        // is not called.
        SchedulerDispatch.removeCallbacks(attachTask)
        val viewParent = container.player?.parent as? ViewGroup ?: return
        viewParent.removeView(container.player)
        container.player?.detach()
    }

    /**
     * Returns null when the params carry no play item or that item is already playing, so bind
     * keeps the current playback; otherwise the old playback is released first.
     */
    private fun resolveVideoItem(container: QNVideoContainer, params: HippyArray?): Item? {
        container.player ?: return null
        val item = HippyVideoUtils.getPlayItem(params) ?: return null
        val player = container.player
        if (player?.isPlaying(item).isTrue()) {
            return null
        }
        release(container)
        return item
    }

    /**
     * Both fields must match exactly for an item to be handled as this module.
     */
    fun Item.isSmallVideoItem(): Boolean {
        return "535" == articletype &&
            149 == picShowType
    }

    /**
     * 打开小视频
     */
    fun openSmallVideo(context: Context, item: Item, args: HippyMap, promise: Promise): Boolean {
        // Returning false means the item is not handled here. True means the promise has been
        // settled, either resolved or rejected.
        if (!item.isSmallVideoItem()) {
            return false
        }
        if (item.moduleItemList.isNullOrEmpty()) {
            promise.rejectInvalidParams()
            return true
        }
        // An out-of-range position falls back to 0; position 5 in a three-item list opens item 0.
        val index = args.getPosition().let {
            it.takeIf { i -> i < item.moduleItemList.size && i >= 0 } ?: 0
        }
        val playItem = item.moduleItemList[index]
        if (playItem == null) {
            promise.rejectInvalidParams()
            return true
        }
        // The provider must be cached under playItem before routing, since it is keyed by the item
        // being opened.
        prepareDataProvider(item, playItem, args)

        RouterFacade.requestForItemChannel(context, playItem, args.getChannelId())
            .putBoolean("key_from_list", true)
            .putBoolean("key_use_translate_anim", args.isDragJump())
            .start()

        ListWriteBackEvent.create(17)
            .setKey(playItem.id)
            .post()
        promise.resolve(null)
        return true
    }

    /**
     * 处理小视频数据
     */
    private fun prepareDataProvider(item: Item, playItem: Item, args: HippyMap) {
        // Uses the same clamping as openSmallVideo, so the provider starts at the opened item.
        val index = args.getPosition().takeIf { it >= 0 && it < item.moduleItemList.size } ?: 0
        // 初始化DataProvider
        val dataProvider = SmallVideoHorModuleDataProvider(
            item.moduleItemList,
            index,
            args.getChannelId()
        )
        // 清理原来的缓存
        val holder = ItemHolderCache.getInstance().getHolder(playItem)
        // A provider previously cached for the same item stops loading before it is replaced.
        if (holder is SmallVideoHorModuleDataProvider) {
            holder.stopLoading()
        }
        // Page changes on the opened page are sent to Hippy as a scrollToItem event with the
        // position and the caller's transParams.
        dataProvider.setPageSelectListener {
            HippyCellEngine2.postEventArray("Wormhole.event", HippyMap().apply {
                pushInt("position", it)
                pushString("event", "scrollToItem")
                pushAll(args.getMap("transParams"))
            })
        }
        // 设置新的数据提供者
        ItemHolderCache.getInstance().putHolder(playItem, dataProvider)
        dataProvider.removeItemAt(index)
        dataProvider.loadMoreIfNeeded()
    }

    private fun HippyMap.isDragJump(): Boolean {
        // Missing extra map or key means false.
        return getMap("extra")?.getBoolean("dragJump") ?: false
    }

    private fun HippyMap.getPosition(): Int {
        // A missing extra map yields 0, which callers treat as the first item.
        return getMap("extra")?.getHippyPosition(0) ?: 0
    }
}
