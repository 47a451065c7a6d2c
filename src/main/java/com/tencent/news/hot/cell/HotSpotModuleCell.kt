/*
 * Shows an item's moduleItemList as a horizontal scrolling strip inside a list cell. setupContext
 * must run before setItemData, since it inflates the root, wires the RecyclerView and creates the
 * adapter whose click and bind callbacks route back into this cell. setItemData then pushes the
 * channel and list into that adapter and picks the background, and a click navigates through the
 * router using the cell's current channelId.
 */
package com.tencent.news.hot.cell

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ScrollStateListItem
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.widget.nb.view.SpaceItemDecoration
import rx.functions.Action3

class HotSpotModuleCell(context: Context) : ScrollStateListItem(context) {

    private lateinit var rootView: ViewGroup
    private lateinit var recyclerView: BaseHorizontalRecyclerView
    private var moduleAdapter: SpecialColumnAdapter? = null
    private var listener: ListItemHost? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun setItemData(item: Item?, channelId: String?, index: Int) {
        // channelId is stored here because onModuleItemClick reads it later when routing a click.
        this.channelId = channelId
        this.item = item
        // The adapter is created in setupContext; if that has not run, these calls are skipped by
        // the null checks, but the lateinit rootView below would throw.
        moduleAdapter?.setChannel(channelId)
        moduleAdapter?.setData(item?.moduleItemList)
        moduleAdapter?.notifyDataSetChanged()

        // Items the classifier accepts as channel-supported get no background; all others get the
        // skinned module background.
        if (ItemClassifier.isChannelSupported(this.item)) {
            rootView.background = null
        } else {
            SkinHelper.setViewBackgroundRes(rootView, AttrRes2.moduleBackground)
        }
    }

    override fun getRecyclerView() = recyclerView

    override fun setupContext(context: Context) {
        rootView = HotLayoutIds.hotSpotModule.inflateView(context) as ViewGroup
        recyclerView = rootView.findViewById(ResIds.recyclerView)
        recyclerView.setForceAllowInterceptTouchEvent(true)
        recyclerView.setNeedInterceptHorizontally(true)
        // The module item space dimension, in pixels, is passed as the gap of the item decoration.
        val minHeight = getDimenPixels(ResourceIds.moduleItemSpace)
        recyclerView.addItemDecoration(SpaceItemDecoration(minHeight))
        moduleAdapter = SpecialColumnAdapter(context)
        moduleAdapter?.onItemClick { item, _, position, _ ->
            onModuleItemClick(item, position)
        }
        moduleAdapter?.onItemDataBind(Action3<RecyclerView.ViewHolder, Item, Int> { holder, item, position ->
            onModuleItemBind(holder, item, position)
        })
        recyclerView.adapter = moduleAdapter
    }

    override fun getItemView() = rootView

    override fun setItemActionHandler(listener: ListItemHost?) {
        super.setItemActionHandler(listener)
        this.listener = listener
    }

    override fun canClickRootView() = false

    private fun onModuleItemClick(item: Item?, position: Int?) {
        // A null position falls back to 0 for the routed request.
        RouterFacade.requestForItemChannelType(context, item, channelId, position ?: 0).navigate()
    }

    private fun onModuleItemBind(holder: RecyclerView.ViewHolder?, item: Item?, position: Int) {
        bindModuleItem(item, position)
    }

    fun bindModuleItem(item: Item?, index: Int) {
        // 暂无额外绑定逻辑
    }
}
