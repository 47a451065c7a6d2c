/*
 * Binds a horizontally scrolling row of series episodes for a LongVideoCompactItem. Binding runs
 * onBindContent → bindItemData → bindSeriesItem, which stores the Item in currentItem and adds
 * progress labels to each episode through prepareItems. It then writes the labelled list back into
 * the item's news module with updateModuleList and hands it to the NewsListView adapter. The
 * constructor subscribes the holder to LongVideoRefreshEvent on RxBus through a weakly held
 * SeriesUpdateSubscriber, and each event repeats the preparation on currentItem. Every method
 * first asks PatchRedirectCenter and, when a redirector is returned, delegates to it and skips its
 * own body.
 */
package com.tencent.news.longvideo.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.EdgeSpacingDecoration
import com.tencent.news.longvideo.utils.LongVideoListCache
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.news.list.api.CalLineItemsApi
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.lang.ref.WeakReference
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class LongVideoSeriesHolder : BaseNewsViewHolder<NewsListItem> {
    /**
     * Item bound last by bindSeriesItem. updateModuleList and refreshModule read it, so it must be
     * set before either of them runs.
     */
    @JvmField
    var currentItem: Item? = null

    @JvmField
    var titleView: TextView? = null

    @JvmField
    var recyclerView: RecyclerViewEx? = null

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Built once with the holder's data key. Every bind calls setChannel and setItems on it.
     */
    lateinit var adapter: NewsListView

    constructor(view: View?) : super(view) {
        val redirector = PatchRedirectCenter.getRedirector(17083, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            titleView = view?.findViewById<TextView>(ResIds.titleText)
            recyclerView = view?.findViewById<RecyclerViewEx>(ResIds.seriesList)
            // Orientation 0 is RecyclerView.HORIZONTAL and the layout is not reversed, so episodes
            // scroll sideways from the start edge.
            layoutManager = LinearLayoutManager(getContext(), 0, false)
            adapter = NewsListView(getDataKey())
            // The card itself only reports the click and does nothing else
            view?.setOnClickListener { clickedView ->
                val clickRedirector = PatchRedirectCenter.getRedirector(17083, 16.toShort())
                if (clickRedirector != null) {
                    clickRedirector.redirect(16.toShort(), clickedView)
                    return@setOnClickListener
                }
                EventCollector.getInstance().onViewClickedBefore(clickedView)
                EventCollector.getInstance().onViewClicked(clickedView)
            }
            val recyclerViewEx = recyclerView
            if (recyclerViewEx != null) {
                recyclerViewEx.setLayoutManager(layoutManager)
                recyclerViewEx.setAdapter(adapter)
                // The edge spacing dimension goes to the first decoration argument, and the item
                // spacing dimension goes to both of the other two.
                val itemSpacing = ResourceIds.itemSpacing
                recyclerViewEx.addItemDecoration(
                    EdgeSpacingDecoration(
                        DimenUtils.getDimenPixelSize(ResourceIds.edgeSpacing),
                        DimenUtils.getDimenPixelSize(itemSpacing),
                        DimenUtils.getDimenPixelSize(itemSpacing)
                    )
                )
            }
            // Subscribes once per holder at creation, not once per bind. A refresh therefore acts
            // on whatever currentItem holds when the event arrives.
            subscribeRefresh()
        }
    }

    override fun onBindContent(data: ListItemHolder) {
        val redirector = PatchRedirectCenter.getRedirector(17083, 18.toShort())
        if (redirector != null) {
            redirector.redirect(18.toShort(), this, data)
            return
        }
        // Precondition: only a LongVideoCompactItem may be bound here. Any other ListItemHolder
        // throws ClassCastException.
        bindItemData(data as LongVideoCompactItem)
    }

    fun updateModuleList(list: List<Item>) {
        val redirector = PatchRedirectCenter.getRedirector(17083, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, list)
            return
        }
        // Does nothing until an item has been bound, for example when refreshModule runs before
        // the first bind.
        val item = currentItem
        if (item != null) {
            // A fresh NewsModule replaces the item's existing one and carries only the given list.
            val newsModule = NewsModule()
            newsModule.setNewslist(list)
            item.setNewsModule(newsModule)
            val calLineItemsApi = Services.get(CalLineItemsApi::class.java)
            // If the CalLineItemsApi service is unavailable, the module is still replaced but no
            // line items are loaded.
            if (calLineItemsApi != null) {
                // The provider returns the current item alone, as a single-element list.
                val provider = ICalLineItemsProvider {
                    val lambdaRedirector = PatchRedirectCenter.getRedirector(17083, 17.toShort())
                    if (lambdaRedirector != null) {
                        @Suppress("UNCHECKED_CAST")
                        return@ICalLineItemsProvider lambdaRedirector.redirect(17.toShort(), item) as List<Item>
                    }
                    listOf(item)
                }
                // When the cache holds no command, null is passed as the config.
                val command = LongVideoListCache.lvCache.command
                calLineItemsApi.loadCalLineItems(provider, command?.getConfig())
            }
        }
    }

    fun prepareItems(list: List<Item>?): List<Item> {
        val redirector = PatchRedirectCenter.getRedirector(17083, 11.toShort())
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(11.toShort(), this, list) as List<Item>
        }
        // A null list gives an empty result, never null. The elements are the same Item objects,
        // changed in place by attachLabelList.
        val result = ArrayList<Item>()
        if (list != null) {
            for (news in list) {
                result.add(attachLabelList(news))
            }
        }
        return result
    }

    fun attachLabelList(item: Item): Item {
        val redirector = PatchRedirectCenter.getRedirector(17083, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this, item) as Item
        }
        // Overwrites any existing label list with progress labels built from the watched percent.
        // The item is mutated and also returned.
        item.setLabelList(LongVideoHistoryHelper2.buildProgressLabels(getPlayPercent(item)))
        return item
    }

    // Watched share of the video in percent, 0 when duration or progress is not usable
    fun getPlayPercent(item: Item): Float {
        val redirector = PatchRedirectCenter.getRedirector(17083, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this, item) as Float
        }
        // Example: a duration of 600 s and 150 s watched give 150 / 600 * 100 = 25.0. Watching 700
        // s exceeds the duration, and 0 s watched fails the guard; both return 0.
        val duration = StringUtil.parseClockToSeconds(item.getVideoDuration())
        val watchedDuration = item.getWatchedDuration()
        if (duration >= 1 && watchedDuration >= 1 && duration >= watchedDuration) {
            return watchedDuration.toFloat() / duration * 100
        }
        LongVideoHistoryHelper2.logError("getPlayPercent duration\u5f02\u5e38 duration:" + duration + " watched:" + watchedDuration)
        return 0.0f
    }

    fun bindSeriesItem(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(17083, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, item)
            return
        }
        if (item == null) {
            return
        }
        // Assigned before updateModuleList because that method writes the module into currentItem.
        // With the old value, the list would land on the previously bound item.
        currentItem = item
        titleView?.setText(item.getTitle())
        val newsModule = item.getNewsModule()
        val prepared = prepareItems(newsModule?.getNewslist())
        updateModuleList(prepared)
        // Unlike refreshModule, this applies an empty list too, which clears the row.
        adapter.setItems(prepared).notifyDataSetChanged()
    }

    fun bindItemData(longVideoCompactItem: LongVideoCompactItem?) {
        val redirector = PatchRedirectCenter.getRedirector(17083, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, longVideoCompactItem)
            return
        }
        if (longVideoCompactItem == null) {
            return
        }
        // The compact item's title becomes the adapter's channel before the series is bound.
        adapter.setChannel(longVideoCompactItem.getTitle())
        bindSeriesItem(longVideoCompactItem.getItem())
    }

    fun refreshModule(longVideoRefreshEvent: LongVideoRefreshEvent?) {
        val redirector = PatchRedirectCenter.getRedirector(17083, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, longVideoRefreshEvent)
            return
        }
        if (longVideoRefreshEvent == null) {
            return
        }
        // Rebuilds from the module that updateModuleList stored last, so labels are recomputed
        // from each item's current watched duration.
        val prepared = prepareItems(currentItem?.getNewsModule()?.getNewslist())
        updateModuleList(prepared)
        // An empty result leaves the adapter items and scroll position untouched. The module of a
        // non-null currentItem has still been replaced by the empty list.
        if (!CollectionUtils.isEmpty(prepared)) {
            adapter.setItems(prepared).notifyDataSetChanged()
            // After new items are applied, the row jumps back to the first episode.
            recyclerView?.scrollToPosition(0)
        }
    }

    fun subscribeRefresh() {
        val redirector = PatchRedirectCenter.getRedirector(17083, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        // Events are delivered on the Android main thread, so refreshModule can update views
        // directly.
        RxBus.getDefault().toObservable(LongVideoRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SeriesUpdateSubscriber(this))
    }

    companion object {
        /**
         * Static bridge through which SeriesUpdateSubscriber reaches the holder's refreshModule.
         */
        @JvmStatic
        fun dispatchRefresh(longVideoSeriesHolder: LongVideoSeriesHolder, longVideoRefreshEvent: LongVideoRefreshEvent?) {
            val redirector = PatchRedirectCenter.getRedirector(17083, 19.toShort())
            if (redirector != null) {
                redirector.redirect(19.toShort(), longVideoSeriesHolder, longVideoRefreshEvent)
                return
            }
            longVideoSeriesHolder.refreshModule(longVideoRefreshEvent)
        }
    }

    // Holds the view holder weakly so the bus subscription does not keep it alive
    class SeriesUpdateSubscriber : Action1<Any?> {
        /**
         * Assigned only in the constructor's non-redirected branch.
         */
        lateinit var holder: WeakReference<LongVideoSeriesHolder>

        constructor(longVideoSeriesHolder: LongVideoSeriesHolder) {
            val redirector = PatchRedirectCenter.getRedirector(17082, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, longVideoSeriesHolder)
            } else {
                holder = WeakReference(longVideoSeriesHolder)
            }
        }

        override fun call(obj: Any?) {
            val redirector = PatchRedirectCenter.getRedirector(17082, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, obj)
                return
            }
            // subscribeRefresh filters the bus stream to LongVideoRefreshEvent, so this cast
            // matches every delivered object.
            onRefresh(obj as LongVideoRefreshEvent?)
        }

        fun onRefresh(longVideoRefreshEvent: LongVideoRefreshEvent?) {
            val redirector = PatchRedirectCenter.getRedirector(17082, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, longVideoRefreshEvent)
                return
            }
            // Once the holder has been garbage collected, the event is dropped.
            val longVideoSeriesHolder = holder.get()
            if (longVideoSeriesHolder != null) {
                dispatchRefresh(longVideoSeriesHolder, longVideoRefreshEvent)
            }
        }
    }
}
