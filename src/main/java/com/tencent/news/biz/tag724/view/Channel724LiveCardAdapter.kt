/*
 * Adapts a list of 724 live cards for a RecyclerView, where every row uses the LIVE_CARD view type
 * and selection is tracked by item id rather than by position. selectPosition stores that id, then
 * refreshSelection pushes it onto each visible holder, and binding a row repeats the same check.
 * While the adapter is attached or shown, it listens to EmergentLiveApi and hands changed live
 * data only to the visible holder marked selected. It caches that data once the holder accepts it.
 * onListShow and onListHide re-register or drop the listener and pass the visibility change on to
 * the visible holders.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.pollmodulelive.api.EmergentLiveApi
import com.tencent.news.pollmodulelive.api.EmergentLiveData
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter

class Channel724LiveCardAdapter(context: Context?, private val recyclerViewProvider: () -> RecyclerView?, private val onItemActionListener: (String) -> Unit, private val headerContainerProvider: () -> Channel724HeaderLiveContainer) : ItemRecyclerAdapter<RecyclerView.ViewHolder>(context, false) {

    private var sourceType: Int = 0

    /**
     * Id of the selected card, read by isSelectedPosition and refreshSelection, so selection
     * follows the item rather than its position.
     */
    var selectedItemId: String? = null
        private set

    /**
     * 处理直播状态变更
     */
    private val liveDataObserver: (EmergentLiveData) -> Unit = fun(newData) {
        // Skips data equal to the cached value; the cache changes only when a selected visible
        // holder accepts the data, so if no card is selected or setEmergentData returns false, the
        // same data is offered again on the next callback.
        if (getEmergentLiveData() == newData) return
        val holder = findPlayingHolder()
        if (holder?.setEmergentData(newData) == true) {
            setEmergentLiveData(newData)
        }
    }

    /**
     * Every row shares one type, and createLiveCardHolder also passes this value to inflate as the
     * layout resource.
     */
    override fun getTrueItemViewType(realPosition: Int): Int {
        return Cell724Ids.LIVE_CARD
    }

    /**
     * Read only when a holder is created, so a change affects only holders created afterwards.
     */
    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val liveApi = Services.get(EmergentLiveApi::class.java)
        // onDetachedFromRecyclerView removes this same stored lambda instance, which is why the
        // observer is kept in a field.
        liveApi?.addEmergentLiveListener(liveDataObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val liveApi = Services.get(EmergentLiveApi::class.java)
        liveApi?.removeEmergentLiveListener(liveDataObserver)
    }

    override fun onCreateMyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createLiveCardHolder(parent, viewType)
    }

    override fun onBindTrueViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindLiveCardHolder(holder as Channel724LiveCardItemViewHolder, position)
    }

    /**
     * Unregisters the live listener before notifying holders, so no live update reaches cards
     * while the list is hidden; children come from recyclerViewProvider, and the recyclerView
     * argument is only passed through.
     */
    fun onListHide(recyclerView: RecyclerView?, id: String?) {
        val liveApi = Services.get(EmergentLiveApi::class.java)
        liveApi?.removeEmergentLiveListener(liveDataObserver)
        val rv = recyclerViewProvider() ?: return
        val count = rv.childCount
        for (i in 0 until count) {
            val child = rv.getChildAt(i)
            val holder = rv.getChildViewHolder(child)
            (holder as? Channel724LiveCardItemViewHolder)?.onListHide(recyclerView, id)
        }
    }

    /**
     * Mirror of onListHide: re-registers the listener, then forwards the show event to each
     * visible live-card holder.
     */
    fun onListShow(recyclerView: RecyclerView?, id: String?) {
        val liveApi = Services.get(EmergentLiveApi::class.java)
        liveApi?.addEmergentLiveListener(liveDataObserver)
        val rv = recyclerViewProvider() ?: return
        val count = rv.childCount
        for (i in 0 until count) {
            val child = rv.getChildAt(i)
            val holder = rv.getChildViewHolder(child)
            (holder as? Channel724LiveCardItemViewHolder)?.onListShow(recyclerView, id)
        }
    }

    private fun updateSelectedId(position: Int) {
        if (CollectionUtils.isEmpty(mItemList)) return
        // Out-of-range positions fall back to the first item, e.g. position 5 in a 3-item list
        // selects index 0; an empty list leaves the previous id unchanged.
        val currentPosition = if (CollectionUtils.hasIndex(mItemList, position)) position else 0
        val currentItem = mItemList[currentPosition]
        selectedItemId = currentItem.id // 记录当前选中项
    }

    /**
     * Only visible holders are refreshed here; off-screen rows pick up the new selection when
     * bindLiveCardHolder runs.
     */
    fun selectPosition(position: Int) {
        updateSelectedId(position)
        val rv = recyclerViewProvider() ?: return
        val count = rv.childCount

        for (i in 0 until count) {
            val child = rv.getChildAt(i)
            val holder = rv.getChildViewHolder(child)
            (holder as? Channel724LiveCardItemViewHolder)?.let {
                refreshSelection(it)
            }
        }
    }

    fun isSelectedPosition(position: Int): Boolean {
        // False when no id is selected or the position has no item; otherwise compares ids.
        return selectedItemId != null && getItemData(position) != null && selectedItemId == getItemData(position)?.id
    }

    /**
     * Returns the first visible holder flagged isSelected, or null when there is no RecyclerView
     * or no selected holder.
     */
    private fun findPlayingHolder(): Channel724LiveCardItemViewHolder? {
        val rv = recyclerViewProvider() ?: return null
        val count = rv.childCount
        for (i in 0 until count) {
            val child = rv.getChildAt(i)
            val holder = rv.getChildViewHolder(child)
            when {
                holder is Channel724LiveCardItemViewHolder && holder.isSelected -> return holder
            }
        }
        return null
    }

    private fun bindLiveCardHolder(holder: Channel724LiveCardItemViewHolder?, position: Int) {
        holder ?: return
        holder.bind(getItemData(position), getChannel())
        // refreshSelection compares holder.item with selectedItemId and does nothing when that
        // item is null.
        refreshSelection(holder)
    }

    private fun createLiveCardHolder(parent: ViewGroup?, viewType: Int): Channel724LiveCardItemViewHolder {
        return Channel724LiveCardItemViewHolder(
            LayoutInflater.from(context).inflate(viewType, parent, false),
            sourceType
        ).apply {
            setOnEmergentLiveClick2(onItemActionListener)
            // The header container is fetched from the provider once per created holder.
            setHeaderContainer(headerContainerProvider())
        }
    }

    private fun refreshSelection(holder: Channel724LiveCardItemViewHolder) {
        val item = holder.item ?: return
        val isSelected = item.id == selectedItemId
        holder.setLiveSelected(isSelected)
        // Sets both the holder's live selection and the view's selected flag so they stay in step.
        holder.itemView.isSelected = isSelected
    }
}
