/*
 * Shows an expanded module's child items in a horizontal list nested inside one row. bindModel
 * sets the nested adapter's channel, then showModule turns the parent Item into child items, hands
 * them to the NewsListView adapter and updates the animation behavior. For picShowType 551 the
 * children are grouped by scene_type into wrapper items; for any other type they are shown
 * directly, with their picShowType overwritten. Attach, detach, list show and list hide pause or
 * resume the animation, and show and hide are also forwarded to the nested list.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.list.framework.logic.EdgeSpacingDecoration
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.behavior.ToolsExpandModuleAnimBehavior
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ToolsExpandModuleViewHolder(rootView: View) : BaseNewsViewHolder<ExpandablePicItem>(rootView) {
    val rootView = rootView

    val recyclerView: RecyclerViewEx =
        rootView.findViewById(com.tencent.news.res.R.id.rv_list) as RecyclerViewEx

    val layoutManager: LinearLayoutManager =
        LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)

    /**
     * The nested adapter is keyed by this holder's data key.
     */
    val adapter: NewsListView =
        NewsListView(getDataKey())

    val animBehavior: ToolsExpandModuleAnimBehavior =
        ToolsExpandModuleAnimBehavior(recyclerView)

    init {
        // A root click only reports the view to EventCollector, and allowClick returns false.
        rootView.setOnClickListener { onRootClick(it) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(EdgeSpacingDecoration(
            DimenUtils.getPixelSize(ResourceIds.resId120),
            DimenUtils.getPixelSize(ResourceIds.resId214),
            DimenUtils.getPixelSize(ResourceIds.resId214)
        ))
    }

    companion object {
        /**
         * Placed in the companion so it needs no holder reference. It reports the click-before
         * event and then the clicked event, in that order.
         */
        fun onRootClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onAttachedToWindow(adapterPosition: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(adapterPosition)
        animBehavior.resumeAnim()
    }

    override fun onDetachedFromWindow(adapterPosition: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(adapterPosition)
        // Pausing here and on list hide stops the animation while the row is off screen; it
        // resumes on reattach and on list show.
        animBehavior.pauseAnim()
    }

    override fun onListHide(recyclerView: RecyclerView?, adapterPosition: String?) {
        super.onListHide(recyclerView, adapterPosition)
        animBehavior.pauseAnim()
        // Uses this.recyclerView, the nested list, because the parameter shadows the property, so
        // the nested children receive the hide event.
        ListAttachListener.onListHide(this.recyclerView, adapterPosition)
    }

    override fun onListShow(recyclerView: RecyclerView?, adapterPosition: String?) {
        super.onListShow(recyclerView, adapterPosition)
        animBehavior.resumeAnim()
        ListAttachListener.onListShow(this.recyclerView, adapterPosition)
    }

    override fun onBindContent(holder: ListItemHolder?) {
        // The nullable cast lets null through, and bindModel then returns. A non-null holder of
        // another type throws.
        bindModel(holder as ExpandablePicItem?)
    }

    fun resolveModuleItems(picShowType: Int, item: Item): List<Item>? {
        // For example, picShowType 551 groups the children. A value like 12 returns the parent's
        // own list with each child's picShowType set to 10104 in place, or null if the parent has
        // no list.
        val result = if (isToolsModuleType(picShowType)) {
            groupBySceneType(item)
        } else {
            item.moduleItemList?.onEach {
                it.picShowType = 10104
            }
            item.moduleItemList
        }
        return result
    }

    // 按 scene_type 分组，每组包装成一个子模块 Item
    fun groupBySceneType(item: Item): List<Item> {
        val moduleItemList = mutableListOf<Item>()
        // Null children are dropped. groupBy keeps keys in first-seen order, so children with
        // scene types A, B, A give two wrappers: A with two children, then B with one.
        val sceneTypeMap = item.moduleItemList?.filterNotNull()?.groupBy {
            it.scene_type
        }

        sceneTypeMap?.forEach {
            if (it.value.isEmpty()) {
                return@forEach
            }
            val subItem = Item()
            // The id and title both come from the scene_type key, so wrappers are distinct per
            // scene type within one parent.
            subItem.setId("module_tools_sub_item_${it.key}")
            subItem.title = "module_tools_sub_item_${it.key}"
            subItem.extraArticleType = "moduleToolsSingleItem"
            subItem.picShowType = 10103
            subItem.newsModule = NewsModule().apply {
                this.setNewslist(it.value)
            }
            subItem.scene_type = it.key
            moduleItemList.add(subItem)
        }
        return moduleItemList
    }

    /**
     * A null item returns early and leaves the adapter showing its previous items.
     */
    fun showModule(item: Item?) {
        item?: return
        val calculatedItems = resolveModuleItems(item.picShowType, item)
        // In the non-551 path a parent with no child list passes null to setItems.
        adapter.setItems(calculatedItems).refresh2()
        // The animation behavior is told whether the children were grouped by scene type.
        animBehavior.updateItem(item, isToolsModuleType(item.picShowType))
    }

    fun bindModel(moduleData: ExpandablePicItem?) {
        // Null data returns early and leaves the channel and the items unchanged.
        moduleData?: return
        adapter.setChannel(moduleData.channel)
        showModule(moduleData.item)
    }

    override fun allowClick(): Boolean {
        return false
    }

    fun isToolsModuleType(picShowType: Int): Boolean {
        return picShowType == 551
    }
}
