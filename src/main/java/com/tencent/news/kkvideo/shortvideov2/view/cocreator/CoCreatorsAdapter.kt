/*
 * Feeds co-creator cells to a RecyclerView from an Item's co-card list and shows at most five of
 * them. setData replaces the list and stores the Item and click callback. onBindViewHolder later
 * passes both of these to the "more" cell. When there are more than five guests, the fifth slot
 * becomes that cell instead of a guest. Every bind is also reported to EventCollector.
 */
package com.tencent.news.kkvideo.shortvideov2.view.cocreator

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CoCreatorsAdapter(private val userIdProvider:  () -> String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val dataList by lazy { mutableListOf<GuestInfo>() }

    private var currentItem: Item? = null
    private var itemClickListener: ((Item) -> Unit)? = null

    override fun getItemCount(): Int {
        // Five guests all show as guests, while six or more show four guests plus the "more" cell.
        return minOf(5, dataList.size)
    }

    override fun onCreateViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return CoCreatorHolder(itemView = inflateFromGroup(ShortVideoLayouts.coCreatorItem, group, false))
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CoCreatorHolder.
        vh as CoCreatorHolder
        // With more than 5 co-creators, the last visible slot shows the "more" entry
        if (dataList.size > 5 && position >= 4) {
            vh.bindMore(dataList.size, 5, currentItem, itemClickListener)
        } else {
            vh.onBind(dataList[position], userIdProvider)
        }
        EventCollector.getInstance().onRecyclerBindViewHolder(vh, position, getItemId(position))
    }

    fun setData(item: Item, onClick: (Item) -> Unit) {
        currentItem = item
        itemClickListener = onClick

        val originSize = dataList.size

        dataList.clear()
        val list = item.getCoCardList()
        // A null list leaves the adapter empty.
        if (list != null) {
            dataList.addAll(list)
        }
        // Using the larger of the old and new sizes also refreshes rows that held old data, so
        // going from 3 guests to 2 notifies 3 rows.
        notifyItemRangeChanged(0, maxOf(dataList.size, originSize))
    }
}
