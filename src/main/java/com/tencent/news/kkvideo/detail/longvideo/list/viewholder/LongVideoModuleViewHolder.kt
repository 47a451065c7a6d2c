/*
 * Shows a module's long-video items as a horizontal carousel inside a detail list row, and opens
 * an item's page when it is tapped. bindModule takes moduleItemList from the holder, gives it to
 * the adapter and wraps it in a new ItemDataProvider. A click caches that provider against the
 * tapped item and asks it to scroll. The provider then publishes the index on its subject and
 * posts a call to the companion's scrollToPosition, which moves this row's layout manager.
 * dataProvider stays null until the first bind, so a click before then only navigates.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoSingleHolder
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import rx.Observable
import rx.subjects.BehaviorSubject

class LongVideoModuleViewHolder(view: View) : LongVideoDetailTextViewHolder<LongVideoSingleHolder>(view) {
    companion object {
        /**
         * 用于触发跳转
         */
        @JvmStatic
        private fun handleItemClick(model: LongVideoModuleViewHolder, item: Item, view: View, index: Int, extra: Int) {
            // dataProvider is null before bindModule runs, and then the cache and scroll steps are
            // skipped while navigation still happens.
            val provider = model.dataProvider
            if (provider != null) {
                ItemHolderCache.getInstance().putHolder(item, provider)
                // Passing true gives a 500 ms delay before the carousel scrolls, while the item's
                // page is being opened.
                provider.scrollToPositionDelayed(index, true)
            }
            RouterFacade.requestForItemChannel(model.getContext(), item, model.getDataKey())
                .navigate()
        }

        /**
         * 用于滚动定位
         */
        @JvmStatic
        private fun scrollToPosition(model: LongVideoModuleViewHolder, index: Int) {
            // An offset of 0 puts the chosen item at the row's leading edge.
            model.layoutManager.scrollToPositionWithOffset(index, 0)
        }
    }

    private lateinit var recyclerView: BaseHorizontalRecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ItemRecyclerAdapter<VideoCardViewHolder>
    private var dataProvider: ItemDataProvider? = null // 设置好数据后才是有效的对象

    init {
        recyclerView = view.findViewById(ResIds.I1);
        layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        adapter = object : ItemRecyclerAdapter<VideoCardViewHolder>(getContext(), false) {

            override fun getTrueItemViewType(position: Int): Int {
                // Every position uses the same layout, and this view type is also the layout
                // resource that createVideoHolder inflates.
                return VideoLayoutIds.long_video_item
            }

            override fun onBindTrueViewHolder(
                holder: VideoCardViewHolder,
                position: Int
            ) {
                bindVideoHolder(holder, position)
            }

            override fun onCreateMyViewHolder(parent: ViewGroup?, viewType: Int) = createVideoHolder(parent, viewType)

            fun createVideoHolder(parent: ViewGroup?, viewType: Int): VideoCardViewHolder {
                val view = LayoutInflater.from(context).inflate(viewType, parent, false)
                return VideoCardViewHolder(view)
            }

            fun bindVideoHolder(viewHolder: VideoCardViewHolder?, position: Int) {
                viewHolder?.let {
                    val itemModel = LongVideoItemModel(getItemData(position))
                    // Only the last card is marked played; with 4 items that is position 3.
                    itemModel.played = position == getData().size - 1
                    viewHolder.bindVideoInfo(itemModel)
                }
            }
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The lambda passes this row holder so the companion can reach its provider and layout
        // manager.
        adapter.onItemClick { item, view, index, extra -> handleItemClick(this, item, view, index, extra) }
    }

    override fun bindData(holder: LongVideoSingleHolder) {
        bindModule(holder as LongVideoSingleHolder)
    }

    fun bindDataHolder(holder: LongVideoBaseHolder?) {
        // The cast throws if holder is null or is not a LongVideoSingleHolder.
        bindModule(holder as LongVideoSingleHolder)
    }

    fun bindModule(holder: LongVideoSingleHolder) {
        super.bindData(holder)

        // A null module list becomes empty, so a reused row clears its cards instead of keeping
        // the previous ones.
        val data = holder.getItem().moduleItemList ?: emptyList()

        // A new provider is made on each bind, so scroll requests refer to the list just bound.
        dataProvider = ItemDataProvider(data)

        adapter.let {
            it.setChannel(getDataKey())
            it.setData(data)
            it.notifyDataSetChanged()
        }
    }

    /**
     * 用于封装视频的模块的数据相关逻辑
     */
    inner class ItemDataProvider(list: List<Item>) : VideoDataProvider {
        private var items = list
        /**
         * BehaviorSubject replays the latest index to anyone who later subscribes through
         * getScrollObservable.
         */
        private var positionSubject = BehaviorSubject.create<Int>()

        override fun refresh(): Observable<List<Item>> = Observable.empty()

        /**
         * Removal leaves items unchanged and only scrolls to index with no delay.
         */
        override fun removeItemAt(index: Int) {
            scrollToPositionDelayed(index, false)
        }

        override fun getItems() = items

        /**
         * Returns the list size, not a selected position; for 5 items it returns 5.
         */
        override fun getCurrentIndex(): Int = items.size

        override fun getItem(index: Int): Item? {
            return items.getOrNull(index)
        }

        override fun getScrollObservable(): Observable<Int> = positionSubject

        fun scrollToPositionDelayed(index: Int, delay: Boolean) {
            // The index is emitted first; the scroll itself runs later on the dispatcher.
            positionSubject.onNext(index)
            SchedulerDispatch.postDelayed(
                {
                    scrollToPosition(this@LongVideoModuleViewHolder, index)
                }, if (delay) 500L else 0L
            )
        }
    }
}
