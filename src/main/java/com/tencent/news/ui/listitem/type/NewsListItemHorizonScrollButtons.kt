/*
 * Displays a row of module items in a horizontal RecyclerView inside a grid-style list cell. The
 * init block sets the layout manager and an adapter whose bindItemView first runs the default
 * binding and then adjusts each child's margins. Each setItemData call swaps in a cell factory
 * keyed by picShowType, updates the channel and pushes the current item's moduleItemList into the
 * adapter. bindModule picks a page-skin or plain list background for the container.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.news.biz.default_listitems.ListItemDimen
import com.tencent.news.biz.default_listitems.ListItemLayout
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.NewsListView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class NewsListItemHorizonScrollButtons @JvmOverloads constructor(context: Context?) : CellGridListItemView(context) {

    /**
     * Looked up lazily from the container on first use, which happens in init.
     */
    private val recyclerView by lazy { container.findViewById<RecyclerViewEx>(ResIds.F1) }
    private var adapter: NewsListView? = null

    init {
        recyclerView.setLayoutManager(LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false))
        // The channel read at construction only seeds the adapter, and setItemData overrides it
        // with setChannel on every bind.
        val channel = channelId
        adapter = object : NewsListView(channel) {
            override fun bindItemView(holder: RecyclerViewHolderEx?, itemHolder: ListItemHolder?, position: Int) {
                super.bindItemView(holder, itemHolder, position)
                applyItemPadding(holder, position)
            }
        }.apply {
            // Turns off dividers in this horizontal row.
            dividerEnabled = false
        }
        recyclerView.setAdapter(adapter)
    }

    override fun setItemData(item: Item, channel: String, position: Int) {
        super.setItemData(item, channel, position)
        // The cell factory is rebuilt from picShowType on every bind, so one view can switch cell
        // styles.
        adapter?.setListCallback(CellAdapterFactory(item.picShowType))
        adapter?.setChannel(channel)
        adapter?.addListAndPrepare(moduleItems)?.refresh2()
    }

    override fun getLayoutId(): Int = ListItemLayout.horizonScrollButtons

    override fun bindModule(item: Item) {
        // 设置背景
        if (ItemClassifier.hasPageSkinRes(item)) {
            SkinHelper.setViewBackgroundRes(container, ResDrawables.pageSkinBackground)
        } else {
            SkinHelper.setViewBackgroundRes(container, ResDrawables.listBackground)
        }
    }

    /**
     * 横滑组件每一项数据
     */
    private val moduleItems: List<Item>
        get() {
            // Read from the currently bound item on each access, so margins always use the latest
            // list size.
            return item.moduleItemList
        }

    private fun applyItemPadding(holder: RecyclerViewHolderEx?, position: Int) {
        val defaultPadding = DimenUtils.getPixelSize(ListItemDimen.itemSpacing)
        // Example with itemSpacing 12 and extra spacing 4: type 492 gives 16 at the outer edges,
        // and type 490 gives 12; each inner side gets 12/2 = 6. Any other type gives 0.
        val firstPadding = if (item.picShowType == 492) DimenUtils.getPixelSize(
            ListItemDimen.firstItemExtraSpacing
        ) + defaultPadding
        else if (item.picShowType == 490) defaultPadding else 0
        // With 0, margins are left unchanged.
        if (firstPadding > 0) {
            if (position == 0) {
                ViewUtils.setLeftMargin(holder?.itemView, firstPadding)
            } else {
                ViewUtils.setLeftMargin(holder?.itemView, (defaultPadding / 2))
            }

            // A list of one item gets the outer padding on both sides, since index 0 is also the
            // last index.
            if (position == CollectionUtils.countOf(moduleItems) - 1) {
                ViewUtils.setRightMargin(holder?.itemView, firstPadding)
            } else {
                ViewUtils.setRightMargin(holder?.itemView, (defaultPadding / 2))
            }
        }
    }
}
