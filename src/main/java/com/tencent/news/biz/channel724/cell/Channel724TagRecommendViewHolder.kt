/*
 * Shows a grid of up to six recommended tags taken from a news item's module list, and hides the
 * whole row when none qualify. bindRecommendData stores the item and rebuilds the grid through
 * updateTagList, but skips the work when the tag ids are unchanged. The Channel724ListPresenter
 * adapter gets a handler with two jobs: its bindCell removes a cell after layout, and its getItem
 * supplies the next tag that is neither subscribed nor already shown. When a removal empties the
 * adapter, the host is notified through onItemShare. Tapping the row opens the tag selection page
 * with the ids currently shown.
 */
package com.tencent.news.biz.channel724.cell

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.news.biz.tagselect.page.openTag724Select
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.decoration.GridSpacingDecoration
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class Channel724TagRecommendViewHolder(view: View) : BaseNewsViewHolder<Channel724NewsCell>(view) {

    private val tagListViewLazy by lazy { itemView.findViewById<RecyclerViewEx>(Biz724IdRes.tagRecyclerView) }

    private var currentItem: Item? = null
    private val tagListView: RecyclerViewEx
        get() = tagListViewLazy

    private val tagListAdapterLazy = lazy {
        Channel724ListPresenter().also {
            it.setHandler(object : Channel724BaseCell(it.context, "") {
                override fun bindCell(e: Channel724ItemCell) {
                    log("位置[${e.position}]的子item从模块中移除，当前展示的为${e.cellItem}")
                    // Removal waits until the list has finished laying out.
                    tagListAdapter.runAfterLayout {
                        onItemRemoved(tagListAdapter, e, this@Channel724TagRecommendViewHolder)
                    }
                }

                override fun getItem(): Item? {
                    // Takes a snapshot of the ids already in the grid, so getItem never offers a
                    // tag that is already shown.
                    val tags = currentShowTagIdList.toList()
                    return currentItem?.moduleItemList?.firstOrNull {
                        !TextUtils.isEmpty(it.getTagInfoItem().tagId)
                                && TagFocusCache.getInstance().isItemSubscribed(it.getTagInfoItem()).not()
                                && tags.contains(it.id).not()
                    }
                }
            })
        }
    }
    private val tagListAdapter: Channel724ListPresenter
        get() = tagListAdapterLazy.value

    private val currentShowTagIdList: Sequence<String>
        get() = tagListAdapter.getListIterator().asSequence().mapNotNull { (it as? Channel724ItemCell)?.cellItem?.id }

    private val currentShowTagIdString
        get() = currentShowTagIdList.joinToString(",")

    init {
        // Sets three columns with D12 spacing in both directions. Existing decorations are cleared
        // first so that spacing is not stacked.
        tagListView.layoutManager = GridLayoutManager(context, 3)
        RecyclerViewHelper.removeAllItemDecorations(tagListView)
        tagListView.addItemDecoration(GridSpacingDecoration(
            3,
            getDimenPixels(ResourceIds.D12),
            getDimenPixels(ResourceIds.D12),
            false,
        ))
        tagListView.adapter = tagListAdapter
    }

    fun isIdenticalItem(item: Item?): Boolean {
        // Both sides join tag ids with the default ", " separator, so tags a and b give "a, b"
        // each time and an unchanged rebind returns true. A null or empty new list always returns
        // false.
        val oldData = currentItem?.moduleItemList?.joinToString { it.getTagInfoItem().tagId }
        val newData = item?.moduleItemList?.joinToString { it.getTagInfoItem().tagId }
        return newData.isNullOrEmpty().not() && newData == oldData
    }

    fun bindRecommendData(data: Channel724NewsCell?) {
        data ?: return
        if (isIdenticalItem(data.item)) {
            //数据不变，不作更新
            return
        }

        currentItem = data.item
        // The listener reads currentShowTagIdString at click time, so the page receives the tags
        // visible at that moment rather than those shown at bind.
        itemView.setOnClickListener {
            EventCollector.getInstance()
                .onViewClickedBefore(itemView)
            openTag724Select(context, data.channel, currentShowTagIdString)
            EventCollector.getInstance()
                .onViewClicked(itemView)
        }
        updateTagList(data.channel)
    }

    override fun onBindContent(data: ListItemHolder?) {
        bindRecommendData(data as Channel724NewsCell?)
    }


    fun updateTagList(channelId: String) {
        tagListAdapter.setChannel(channelId)
        // Drops subscribed tags and keeps at most six, which fill two rows of the three-column
        // grid. For example, with ten items of which three are subscribed, six of the remaining
        // seven are shown.
        val tempTagList = currentItem?.moduleItemList?.filterNot {
            TagFocusCache.getInstance().isItemSubscribed(it.getTagInfoItem())
        }?.take(6)

        log("下发tag共[${currentItem?.moduleItemList?.size}]个, 筛选出符合展示条件的tag共[${tempTagList?.size}]个")
        when {
            //无
            tempTagList.isNullOrEmpty() -> {
                if (itemView.visibility != View.GONE) {
                    itemView.visibility = View.GONE
                }
            }

            else -> {
                if (itemView.visibility != View.VISIBLE) {
                    itemView.visibility = View.VISIBLE
                }
                tagListAdapter.clearData()
                tagListAdapter.replaceData(tempTagList.map { Channel724ItemCell(it).also { h -> h.title = channelId } })
            }
        }
    }

    private fun onItemRemoved(
        listPresenter: Channel724ListPresenter,
        cell: Channel724ItemCell,
        container: Channel724TagRecommendViewHolder
    ) {
        listPresenter.removeItem(cell, false)
        // Once the last tag is removed, the host receives the module item through onItemShare with
        // a null second argument.
        if (listPresenter.isEmpty) {
            log("全部兴趣已添加，模块消失")
            (container.itemLogic as? ListItemHost)?.onItemShare((container.currentData as Channel724NewsCell).item, null)
        }
    }

}
