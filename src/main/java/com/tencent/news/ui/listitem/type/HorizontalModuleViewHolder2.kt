/*
 * Holder for a horizontally scrolling strip of module items inside the news list. The constructor
 * sets up the RecyclerView once, with a horizontal layout manager, the interception flags, a fixed
 * spacing decoration and the holder's adapter. Each bind pushes the holder's dataKey as the
 * channel and the item's module list into that adapter, then redraws the whole strip.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.widget.nb.view.SpaceItemDecoration

/**
 * 横向列表 组件 holder
 */
class HorizontalModuleViewHolder2(view: View) : BaseNewsViewHolder<ModuleToolsItemData>(view) {

    /**
     * One adapter per holder, reused across binds, so that only its data and channel change.
     */
    var moduleAdapter: ListItemAdapter = ListItemAdapter(context3)

    init {
        val recyclerView = view.findViewById<BaseHorizontalRecyclerView>(ResIds.horizontalList)
        recyclerView.layoutManager = LinearLayoutManagerEx(context3).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.setForceAllowInterceptTouchEvent(false)
        recyclerView.setNeedInterceptHorizontally(false)
        val providerVerticalSpacing = SpaceItemDecoration(DimenUtils.getDimen(ResourceIds.horizontalItemSpacing))
        recyclerView.addItemDecoration(providerVerticalSpacing)
        recyclerView.adapter = moduleAdapter
    }

    override fun onBindContent(dataHolder: ListItemHolder) {
        val data = dataHolder as ModuleToolsItemData
        bindModuleData(data)
    }

    fun bindModuleData(itemData: ModuleToolsItemData?) {
        moduleAdapter.setChannel(dataKey)
        val item = itemData?.getItem()
        // A null holder, a null item or a null list all become an empty list, which clears the
        // strip instead of keeping stale modules.
        val list = item?.getModuleItemList() ?: emptyList()
        moduleAdapter.setData(list)
        // The full refresh is needed because setData replaces the whole list rather than reporting
        // single changes.
        moduleAdapter.notifyDataSetChanged()
    }
}
