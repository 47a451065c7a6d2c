/*
 * Shows one module's items as a horizontal list on an event IP page and keeps it in step with the
 * page's shared play list. setItemLogic finds the page provider and its play list, and it must run
 * before bindModule for any play-list behaviour to take effect. The cell counts as playing when
 * the play list reports the same source as this module's items. Tapping an item loads this
 * module's items into the play list and plays that index. Play changes scroll the list and send a
 * write-back event to the adapter, with null when another source plays or playback ends.
 */
package com.tencent.news.tag.biz.eventip.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.HorizontalListViewHolder
import com.tencent.news.kkvideo.detail.longvideo.list.viewholder.LongVideoListAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.eventip.api.EventIpPageProvider
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback
import com.tencent.news.tag.biz.eventip.api.findProvider
import com.tencent.news.tag.biz.eventip.player.EventIpPlayList
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class EventIpSlidableModuleViewHolder(view: View) : HorizontalListViewHolder<LongVideoListAdapter, EventIpDataHolder>(view), EventIpPlayItemCallback {

    var ipInfo: EventIpPageProvider? = null

    var playList: EventIpPlayList? = null

    var moduleData: EventIpDataHolder? = null

    init {
        extraView?.setOnClickListener { onHeaderClick(it) }
    }

    fun buildModuleAdapter(): LongVideoListAdapter = LongVideoListAdapter(itemView.context, "currentShow").apply {
        setRecyclerView(this@EventIpSlidableModuleViewHolder.recyclerView)
        onItemClick { item, view, absoluteAdapterPosition, relativeAdapterPosition ->
            handleItemClick(item, view, absoluteAdapterPosition, relativeAdapterPosition)
        }
        // This yields true only for the play list's current index while this module is the playing
        // source.
        setLongClickFunc { position, item ->
            isPlayingCurrent && position == playList?.getCurrentIndex()
        }
    }

    /**
     * Both framework bind entry points go through bindModule, so the two paths stay the same.
     */
    override fun bindData(data: EventIpDataHolder) {
        bindModule(data)
    }

    override fun onBindContent(holder: ListItemHolder) {
        bindModule(holder as EventIpDataHolder)
    }

    override fun setItemLogic(itemDataProvider: CanInterceptListener?) {
        super.setItemLogic(itemDataProvider)
        ipInfo = itemDataProvider.findProvider()
        playList = ipInfo?.playList
    }

    override fun createAdapter(): LongVideoListAdapter = buildModuleAdapter()

    @SuppressLint("NotifyDataSetChanged")
    fun bindModule(data: EventIpDataHolder) {
        super.bindData(data)
        moduleData = data

        adapter.setChannel(data.getModuleTitle())
        adapter.setData(data.getItem().moduleItemList.orEmpty())
        adapter.notifyDataSetChanged()
        extraView?.run {
            // The extra header view shows only with more than two items: two items hide it, three
            // show it.
            if (data.getItem().moduleItemList.orEmpty().size <= 2) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }

        // This does nothing until setItemLogic has found a play list. When this module is the
        // current source, the list jumps to the playing index.
        playList?.let {
            it.asPlayListProvider().run {
                removeListener(this@EventIpSlidableModuleViewHolder)
            }

            if (isPlayingCurrent) {
                scrollTo(it.getCurrentIndex(), 0)
            }
        }
    }

    /**
     * The result comes from isSameSource on this module's list, so it is tied to the data last
     * given to bindModule.
     */
    val isPlayingCurrent: Boolean
        get() = playList?.isSameSource(moduleData?.getItem()?.moduleItemList).isTrue()

    override fun onItemChanged(position: Int, data: Item, isUserTrigger: Boolean) {
        onItemPlayed(position, data, isUserTrigger)
    }

    fun onItemPlayed(position: Int, data: Item, isUserTrigger: Boolean) {
        var item: Item? = null

        // When another source is playing, item stays null and the write-back sent is a clearing
        // one.
        if (isPlayingCurrent) {
            scrollTo(position)

            item = data
        }

        sendWriteBack(item)
    }

    fun updatePlayPosition(position: Int) {
        val list = moduleData?.getItem()?.moduleItemList.orEmpty()
        // setItems must come before playIndex so the index points into this module's list. For
        // example, tapping position 3 swaps the play list to these items and plays index 3.
        playList?.setItems(list)
        playList?.playIndex(position, false)
    }

    fun sendWriteBack(item: Item?) {
        adapter.onReceiveWriteBackEvent(EventIpWriteBackFactory.buildWriteBackEvent(item))
    }

    override fun onPlayItemSelected(item: Item) {
        super.onPlayItemSelected(item)
    }

    override fun onFinished() {
        // When playback ends, a null write-back is sent so the adapter can drop its playing mark.
        sendWriteBack(null)
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        // The adapter refreshes all items on attach, so changes made while detached are caught up.
        adapter.refreshOnAttachAll()
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
    }

    companion object {
        private fun EventIpSlidableModuleViewHolder.handleItemClick(
            item: Item,
            view: View,
            absoluteAdapterPosition: Int,
            relativeAdapterPosition: Int
        ) {
            // The play update is given to scrollTo as its callback and is not called directly.
            scrollTo(absoluteAdapterPosition) { updatePlayPosition(absoluteAdapterPosition) }
        }

        private fun EventIpSlidableModuleViewHolder.onHeaderClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Without bound module data no page opens, but the click is still reported.
            moduleData?.let { data ->
                ipInfo?.pageNavigator?.showListPage(
                    data.getModuleSubtitle(),
                    data.getItem().moduleItemList
                )
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
