/*
 * Polls an item cache on a timer while the page is shown and merges the items it returns into the
 * list. onShow starts the cycle through schedulePoll, whose runnable queries the cache and posts
 * itself again, and onHide removes the pending runnable. Results arrive through the cache callback
 * registered in init and go to handleNewItems, which drops items the adapter already holds and
 * keeps only those newer than the adapter's first item. When checkIsFirstViewTop reports true, the
 * items are inserted and scrolled into view at once; otherwise a tip bar with a count appears and
 * the list is updated under the visible position.
 */
package com.tencent.news.biz.tag724.controller

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.arch.getCacheItemOrNull
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.postDelayed
import com.tencent.news.extension.removeFromMain
import com.tencent.news.framework.list.mvp.HeaderItemFilter
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnchannel.api.isTagBottomFamily
import com.tencent.news.res.ResIds
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class Tag724PollingLogic(
    private var channelModel: IChannelModel,
    private var channelPosition: Int,
    private var recyclerView: AbsPullRefreshRecyclerView,
    private var itemCache: AbsNewItemCache,
) : PageLifecycle {
    /**
     * Inflated on first access into the recycler view's parent, so that parent must be a ViewGroup
     * by then or the cast throws.
     */
    val tipBar: View by lazy {
        inflateFromGroup(Cell724Ids.tipBarLayout, recyclerView.parent as ViewGroup, true)
            .findViewById<View>(Biz724IdRes.tipBar)
    }
    /**
     * Zero means no poll has been stamped yet.
     */
    private var lastPollTime: Long = 0L
    /**
     * Picks the timeout rather than the interval in schedulePoll; every poll clears it, so only
     * the first wait after it is enabled can use the timeout.
     */
    private var tipEnabled: Boolean = true

    /**
     * Lazy so that one Runnable instance is both posted and removed, since removal matches by
     * identity. The time is stamped before the query, so the reschedule below waits a full
     * interval from this poll.
     */
    private val pollingRunnable by lazy {
        Runnable {
            log("开始轮询")
            setTipEnabled(false)
            lastPollTime = System.currentTimeMillis()
            itemCache.queryNext(9, 2, false)
            schedulePoll()
        }
    }

    init {
        // Every load goes to handleNewItems, whatever its type or fromCache flag; count and status
        // callbacks are ignored.
        itemCache.setItemCache(object : CacheCallback2<Item, CacheKeyHolder> {
            override fun onCountChanged(count: Int) = Unit
            override fun onStatus(code: Int, message: String?, extra: String?) = Unit
            override fun onDataLoaded(
                type: Int, channel: String?,
                items: MutableList<Item>?, count: Int, position: Int,
                newItems: MutableList<Item>?, keyHolder: CacheKeyHolder?, extra: String?,
                hasMore: Boolean, fromCache: Boolean, timestamp: Long
            ) {
                log("轮询成功")
                handleNewItems(HeaderItemFilter.filterMoveToHeader(newItems?.toList()))
            }
        })
    }

    override fun onHide() {
        stopPolling()
    }

    /**
     * lastPollTime survives onHide, so time spent hidden counts toward the delay and an overdue
     * poll runs at once.
     */
    override fun onShow() {
        log("onShow")
        schedulePoll()
    }

    private fun log(msg: String) {}

    private fun showTipBar() {
        // Alpha is reset even when the bar is already visible, so each call fades in from
        // transparent; clearing the listener keeps fadeOutTipBar's hide-on-end callback off this
        // animation.
        tipBar.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        tipBar.alpha = 0f
        tipBar.animate().alpha(1.0f).setDuration(500L).setListener(null).start()
    }

    // Cancels any pending poll and schedules the next one relative to the last poll time.
    private fun schedulePoll() {
        // Stamping the first call makes its delay a full interval instead of zero.
        if (lastPollTime == 0L) lastPollTime = System.currentTimeMillis()

        removeFromMain(pollingRunnable)
        val interval = if (channelModel.isTagBottomFamily() && tipEnabled)
            Tag724Config.getTimeoutMs() else Tag724Config.getIntervalMs()
        // With a 3000 ms interval and a poll 1000 ms ago the delay is 2000 ms; 5000 ms ago gives a
        // negative value, clamped to 0.
        val delay = (interval - (System.currentTimeMillis() - lastPollTime)).coerceAtLeast(0)
        postDelayed(pollingRunnable, delay)
    }

    fun stopPolling() {
        log("结束轮询")
        removeFromMain(pollingRunnable)
    }

    fun setTipEnabled(enabled: Boolean) {
        tipEnabled = enabled
    }

    private fun fadeOutTipBar() {
        // The bar becomes GONE only when the one-second fade ends.
        tipBar.animate().apply {
            alpha(0f)
                .setDuration(1000L)
                .setListener(object : AnimatorCallbackListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        tipBar.takeIf { it.visibility != View.GONE }?.visibility =
                            View.GONE
                    }
                })
        }.start()
    }

    private fun updateItems(
        recyclerView: AbsPullRefreshRecyclerView,
        itemsInCache: List<Item>?,
        itemsInAdapter: List<Item>,
    ) {
        // Inserts at position 0 of the channel's cache, when one exists, before the adapter is
        // refreshed.
        getCacheItemOrNull(
            channelModel,
            channelPosition
        )?.insertItems(itemsInCache, null, 0)
        RecyclerViewHelper.setItemsAndGetAdapter(recyclerView, itemsInAdapter, 0)?.refreshFrom(-1)
    }

    @VisibleForTesting
    internal fun handleNewItems(
        newItems: List<Item>?,
    ) {
        // Items already among the adapter's originalItems are skipped; without a header adapter
        // nothing is skipped, and an empty result ends the call.
        val validNewItems = newItems?.filter {
            !RecyclerViewHelper.getHeaderAdapter(recyclerView)?.originalItems?.contains(it).isTrue()
        }?.ifEmpty { null } ?: return
        // A leading item of this show type is removed, so the list may become empty here.
        if (ItemClassifier.isPicShowType456(validNewItems.getOrNull(0))) {
            CollectionUtils.removeItem(validNewItems, 0)
        }
        val isFullScreen = recyclerView.checkIsFirstViewTop()
        val cacheFirst = RecyclerViewHelper.getHeaderAdapter(recyclerView)?.getItem(0) as? Item
        val newItemsFiltered =
            Tag724Config.filterItemsNewerThan(cacheFirst, validNewItems)?.ifEmpty { null } ?: return
        // A separate copy is handed to the adapter, so the cache and the adapter never share one
        // list instance.
        val itemsToAdd = ArrayList(newItemsFiltered)
        if (isFullScreen) {
            updateItems(recyclerView, newItemsFiltered, itemsToAdd)
            Tag724ScrollHelper.scrollToTopAndShow(recyclerView, itemsToAdd)
        } else {
            // The count is from the filtered list, but the unfiltered valid list is passed, and
            // showNewItemTip filters it again.
            showNewItemTip(newItemsFiltered.size, validNewItems)
        }
    }

    @VisibleForTesting
    @SuppressLint("SetTextI18n")
    internal fun showNewItemTip(newItemCount: Int, itemsInCache: List<Item>?) {
        // Shadows the property; the click lambda reaches the field through this.
        val recyclerView = recyclerView
        val itemsFromCache =
            Tag724Config.filterItemsNewerThan(RecyclerViewHelper.getHeaderAdapter(recyclerView)?.getItem(0) as? Item, itemsInCache)
                ?.ifEmpty { null } ?: return
        val newItemsToDisplay = ArrayList(itemsFromCache)

        showTipBar()
        tipBar.findViewById<TextView>(ResIds.b7).text = "有${newItemCount}条新内容"
        val tipNewContent = tipBar.findViewById<View>(Biz724IdRes.tipNewContent)
        tipNewContent.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            fadeOutTipBar()
            Tag724ScrollHelper.scrollToTopAndShow(this.recyclerView, newItemsToDisplay)
            EventCollector.getInstance().onViewClicked(v)
        }
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(
                tipNewContent,
                "em_tip_new_content"
            )
            .setEnableExposure(false)
            .report()

        // Keeps the visible content in place: with 3 new items and first visible position 5, the
        // list is moved to position 8 at the current top offset of the first non-header child.
        val offset = recyclerView.getChildAt(recyclerView.headerViewsCount).top
        RecyclerViewHelper.scrollToOffset(recyclerView, itemsFromCache.size + recyclerView.firstVisiblePosition, offset)
        updateItems(recyclerView, itemsFromCache, newItemsToDisplay)
        // Hides the bar after five seconds even if it was never clicked.
        postDelayed({ tipBar.takeIf { it.visibility != View.GONE }?.visibility = View.GONE }, 5000L)
    }

}
