/*
 * Makes a car list follow audio playback on top of the ad list presenter. While shown, it listens
 * to the shared PlayListManager and to list scrolling. When the playing item is in the adapter but
 * outside the visible range, it scrolls that item to the top. The scroll listener records drag
 * state and the last scroll time, and these hold back automatic scrolls for 3 seconds after user
 * scrolling. onShow registers both listeners, and onHide and onPageDestroyView remove them. Query
 * results of type 3 also scroll to the playing item and skip the interval check.
 */
package com.tencent.news.car.controller

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheNotifier
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.car.utils.CarLog
import com.tencent.news.framework.list.mvp.AdListPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.utils.AppUtil

open class CarBaseListPresenter(pageView: ListPageView, model: IChannelModel, pageLogic: ListPage, cache: AbsNewItemCache, adapter: ListDebugAdapter) : AdListPresenter(pageView, model, pageLogic, cache, adapter), PlayListManager.StateListener {
    /**
     * Time of the most recent onScrolled callback. Starting at 0 means the first automatic scroll
     * is never held back by the interval.
     */
    private var lastScrollTime: Long = 0
    @Volatile
    private var isScrolling: Boolean = false
    private var scrollIntervalMs: Int = 3000
    private val scrollListener2: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // True only while dragging, so a settling fling does not block automatic scrolling.
            isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            lastScrollTime = System.currentTimeMillis()
        }
    }

    fun registerPlayerListener() {
        PlayListManager.getInstance().addListener(this)
    }

    fun unregisterPlayerListener() {
        PlayListManager.getInstance().removeListener(this)
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        if (state == AudioListPlayerState.PLAYING) {
            val item = CarAudioManager.getCurrentItem() ?: return
            // Matches the playing item to an adapter item by id and returns quietly if the list
            // does not contain it.
            val targetItem = adapter.items.find { item.id == it.id } ?: return
            if (!isPlayingItem(targetItem)) {
                return
            }
            val index = adapter.items.indexOf(targetItem)
            // Index 0 maps to null, so a playing first item never triggers a scroll, while index 5
            // gives position 5.
            val position = if (index > 0) index else null
            if (position != null) {
                val lm: LinearLayoutManager = (view?.recyclerView?.layoutManager as? LinearLayoutManager) ?: return
                val firstVisible = lm.findFirstVisibleItemPosition()
                // Subtracting one counts the last, possibly partly shown item as out of view. With
                // visible items 3..8, an item at 8 scrolls and one at 5 returns.
                val lastVisible = lm.findLastVisibleItemPosition() - 1
                if (position >= firstVisible && position <= lastVisible) return
                CarLog.logDebug("CarBaseListPresenter", "#onAudioListPlayerStateChange 列表自动滚动到第" + position + "位")
                scrollToPosition(position)
            }
        }
    }

    fun scrollToPosition(position: Int, isRestart: Boolean = false) {
        // The checks and the layout-manager call run on the main thread whatever thread the caller
        // is on.
        AppUtil.postToMainThread { doScrollToPosition(isRestart, position) }
    }

    // Skips the scroll while the user is dragging or has scrolled recently, unless forced.
    private fun doScrollToPosition(isRestart: Boolean, position: Int) {
        // Dragging blocks even a restart. Otherwise, a call 2000 ms after the last scroll is
        // dropped unless isRestart, and one made 3000 ms or more later goes ahead.
        if (isScrolling || !(System.currentTimeMillis() - this.lastScrollTime >= scrollIntervalMs || isRestart)) return
        val recyclerView: RecyclerView = view?.recyclerView ?: return
        val lm: LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager
        // An offset of 0 puts the item's top at the list's top. Layout managers that are not
        // linear are skipped.
        lm?.scrollToPositionWithOffset(position, 0)
    }

    override fun onHide() {
        super.onHide()
        unregisterPlayerListener()
        val recyclerView: RecyclerView? = view?.recyclerView
        recyclerView?.removeOnScrollListener(this.scrollListener2)
    }

    fun refreshWithoutLoading() {
        onStatusChanged(9, false)
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        onStatusChanged(7, true)
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        unregisterPlayerListener()
        val recyclerView: RecyclerView? = view?.recyclerView
        recyclerView?.removeOnScrollListener(this.scrollListener2)
    }

    override fun onShow() {
        super.onShow()
        registerPlayerListener()
        val recyclerView: RecyclerView? = view?.recyclerView
        recyclerView?.addOnScrollListener(this.scrollListener2)
    }

    /**
     * Refresh is refused for every trigger type.
     */
    override fun isRefreshAllowed(triggerType: Int): Boolean = false

    override fun onResult(response: QueryResponse?) {
        // Cache listeners are notified before any automatic scroll is considered.
        CacheNotifier.notifyEvent(this, response)
        if (response?.queryType == 3 && CarAudioManager.getCurrentItem() != null) {
            // The lookup uses the channel's detail item id rather than the current audio item, and
            // isPlayingItem then confirms that this item is the one playing.
            val targetItem = response.allDataList.find { channelModel.getDetailItem()?.id == it.id } ?: return
            if (!isPlayingItem(targetItem)) {
                return
            }
            val r1 = response.allDataList.indexOf(targetItem)
            val position = if (r1 > 0) r1 else null
            if (position != null) {
                CarLog.logDebug("CarBaseListPresenter", "#onQueryComplete QUERY_BY_LAST 列表自动滚动到第" + position + "位")
                // Unlike the player-state path, there is no visibility check here, and isRestart
                // bypasses the 3-second interval.
                scrollToPosition(position, true)
            }
        }
    }

    fun isPlayingItem(item: Item): Boolean {
        // Both id and target_id must match the playing audio for the item to count as playing.
        return CarAudioManager.isSamePlaying(item.id, item.target_id)
    }
}
