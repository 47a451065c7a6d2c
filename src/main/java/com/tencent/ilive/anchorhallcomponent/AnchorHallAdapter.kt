/*
 * Adapts a list of anchor publish entries for a recycler list. Each item's view type comes from
 * AnchorHallViewFactory, that type is inflated as the layout, and the factory's holder gets the
 * shared data source before binding.
 */
package com.tencent.ilive.anchorhallcomponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.news.list.framework.RecyclerListAdapter
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.utils.SLog

class AnchorHallAdapter(@JvmField var dataSource: GenericMarker<SingleAnchorPublishInfo>? = null) : RecyclerListAdapter<SingleAnchorPublishInfo>() {

    override fun bindData(holder: RecyclerViewHolderEx?, data: SingleAnchorPublishInfo?, position: Int) {
        bindItem(holder, data, position)
    }

    override fun getLayoutViewByViewType(parent: ViewGroup?, viewType: Int): View? {
        return createLayoutView(parent, viewType) as View?
    }

    /**
     * The returned type is a layout resource id, either video or image-text, which
     * onCreateNormalViewHolder inflates directly.
     */
    override fun getNormalItemType(position: Int): Int {
        return AnchorHallViewFactory.getItemType(getItem(position) as SingleAnchorPublishInfo)
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): RecyclerViewHolderEx {
        // viewType is used as the layout resource to inflate, so it must be a layout id like those
        // getNormalItemType returns.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        val holder = AnchorHallViewFactory.createHolder(view, viewType)
        holder?.setDataSource(dataSource)
        return holder
    }

    fun createLayoutView(parent: ViewGroup?, viewType: Int): Void? = null

    fun bindItem(holder: RecyclerViewHolderEx?, info: SingleAnchorPublishInfo?, position: Int) {
        // Logging runs before the null check, so null entries are still logged; holders that are
        // not AnchorHallViewHolder are left unbound.
        SLog.i("AnchorHallAdapter", "onBindViewHolder text = ${info?.content}")
        if (info == null) return
        (holder as? AnchorHallViewHolder)?.bindInfo(info)
    }

    /**
     * Returns the index of the first entry whose id matches, or -1 when none does or the list data
     * is null.
     */
    fun findPositionById(id: Int): Int {
        cloneListData()?.forEachIndexed { index, item ->
            val info = item
            if (info?.id == id) {
                return index
            }
        }
        return -1
    }


    companion object {
        /** The view type of an anchor's publish entry in the hall list. */
        const val ANCHOR_HALL_ITEM = AnchorHallItemTypes.imageText
    }
}
