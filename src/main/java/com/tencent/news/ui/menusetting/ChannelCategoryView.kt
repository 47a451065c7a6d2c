/*
 * Shows one category of channels as a drag-and-drop grid, with an optional category title and a
 * tips view that replaces the grid when there are no channels. setData picks the title visibility,
 * cell size and item layout from the category name, then gives a filtered list to the adapter.
 * addData, changeData and removeData edit the adapter's channelsCopy list and assign it back as
 * its channels. Every adapter notifyDataSetChanged reaches the observer registered in init, which
 * swaps the tips view and the grid.
 */
package com.tencent.news.ui.menusetting

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.submenu.ui.SubMenuResIds
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.component.StyleIds
import com.tencent.news.ui.menusetting.adapter.MenuChannelGridAdapter
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils
import com.tencent.news.ui.menusetting.view.DragDropGridView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class ChannelCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, menuReport: MyChannelViewProvider? = null) : FrameLayout(context, attrs, defStyle) {

    var menuReport: MyChannelViewProvider? = null

    private var currentCategoryName = ""

    private val gridViewDelegate: DragDropGridView by lazy { findViewById(SubMenuResIds.CHANNEL_GRID) }
    /**
     * Built on first access with the menuReport value at that moment; init first reads gridAdapter
     * after assigning menuReport, so the adapter gets the constructor argument, and later
     * reassignment of menuReport does not reach it.
     */
    private val gridAdapterDelegate: MenuChannelGridAdapter by lazy { MenuChannelGridAdapter(this.menuReport) }
    private val nameViewDelegate: TextView by lazy { findViewById(SubMenuResIds.CATEGORY_NAME) }
    // 没有频道时提示view
    private val tipsViewDelegate: View by lazy { findViewById(SubMenuResIds.EMPTY_TIPS) }

    val gridView: DragDropGridView
        get() = gridViewDelegate

    private val gridAdapter: MenuChannelGridAdapter
        get() = gridAdapterDelegate

    val nameView: TextView
        get() = nameViewDelegate

    private val tipsView: View
        get() = tipsViewDelegate

    init {
        // Must run before the first gridAdapter access below, or the adapter would be created with
        // null.
        this.menuReport = menuReport
        currentCategoryName = ""

        // The lazy findViewById delegates only resolve after this inflate, so no view property may
        // be read before it.
        inflate(context, SubMenuLayoutIds.CHANNEL_CATEGORY_VIEW, this)

        clipChildren = false

        val pair: Pair<Int, Int>
        val gridView = gridView
        val w = DimenUtils.getPixelSize(ImageIds.CELL_HORIZONTAL_MARGIN)
        val h = DimenUtils.getPixelSize(ResourceIds.CELL_VERTICAL_MARGIN)
        gridView.setCellHorizonMargin(w)
        gridView.setCellVerticalMargin(h)

        // Start with the normal cell size; setData later switches to the window-based size for
        // "category_default".
        pair = ChannelLayoutUtils.getGridItemSize(gridView.context)

        gridView.setChildSize(pair.first, pair.second)

        gridView.setAdapter(gridAdapter)

        // Every notifyDataSetChanged, including the ones from setAdapterData and
        // onWindowSizeChange, re-evaluates whether the tips view or the grid is shown.
        gridAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                checkTipsVisibility()
            }
        })
    }

    /**
     * Linear scan of channelsCopy that returns the position of the first channel whose key
     * matches; for keys [a, b, c], "b" gives 1 and an absent key gives -1.
     */
    fun getIndex(channelKey: String): Int {
        var index = 0
        gridAdapter.channelsCopy.forEach {
            if (it.channelKey == channelKey) {
                return index
            }
            index++
        }
        return -1
    }
    fun notifyDataSetChanged() {
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * Recomputes the cell size for the current category, then notifies so the items are laid out
     * again.
     */
    fun onWindowSizeChange() {
        refreshChildViewSize(gridView)
        gridAdapter.notifyDataSetChanged()
    }

    /**
     * The block edits the list returned by channelsCopy in place; that list is then set as the
     * adapter's channels and notified, which refreshes the grid and the tips view.
     */
    private fun applyDataChange(block: (MutableList<IChannelModel>) -> Unit) {
        val dataList = gridAdapter.channelsCopy
        block(dataList)
        setAdapterData(dataList)
    }

    /**
     * 没有频道时显示提示view, 否则显示频道列表
     */
    private fun checkTipsVisibility() {
        // Visibility is written only when it differs from the target value.
        if (gridAdapter.isEmpty) {
            if (tipsView.visibility != View.VISIBLE) {
                tipsView.visibility = View.VISIBLE
            }
            if (gridView.visibility != View.GONE) {
                gridView.visibility = View.GONE
            }
        } else {
            if (tipsView.visibility != View.GONE) {
                tipsView.visibility = View.GONE
            }
            if (gridView.visibility != View.VISIBLE) {
                gridView.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshChildViewSize(view: DragDropGridView) {
        // The default category sizes cells from the window, matching the size setData applies for
        // it; every other category uses the normal grid item size.
        val pair: Pair<Int, Int> = if (currentCategoryName == "category_default") {
            ChannelLayoutUtils.getGridItemSizeForWindow(view.context)
        } else {
            ChannelLayoutUtils.getGridItemSize(view.context)
        }
        view.setChildSize(pair.first, pair.second)
    }

    private fun setAdapterData(list: List<IChannelModel>?) {
        gridAdapter.channels = list
        gridAdapter.notifyDataSetChanged()
    }

    fun addData(index: Int, model: IChannelModel) {
        applyDataChange { filterChannels ->
            CollectionUtils.insertAt(filterChannels, model, index, true)
        }
    }

    /**
     * Removes the item at index and inserts the model at the same index, replacing that entry.
     */
    fun changeData(index: Int, model: IChannelModel) {
        applyDataChange { filterChannels ->
            CollectionUtils.removeAt(filterChannels, index)
            CollectionUtils.insertAt(filterChannels, model, index, true)
        }
    }

    fun removeData(model: IChannelModel) {
        applyDataChange { filterChannels ->
            CollectionUtils.removeItem(filterChannels, model)
        }
    }

    /**
     * @param channelList : 列表中可能带有置顶频道, 置顶频道会被过滤掉
     */
    fun setData(categoryName: String?, channelList: List<IChannelModel>?) {
        // The more button is only turned on here and is never reset to false, so it stays on after
        // a later non-city category.
        if ("category_city" == categoryName) {
            gridAdapter.showMoreButton = true
        }

        tag = categoryName
        currentCategoryName = categoryName ?: ""

        // The default and city categories show no title; only the default category also changes
        // cell size and item layout.
        if (categoryName == "category_default" || categoryName == "category_city") {
            if (nameView.visibility != View.GONE) {
                nameView.visibility = View.GONE
            }
            if (categoryName == "category_default") {
                val pair: Pair<Int, Int> = ChannelLayoutUtils.getGridItemSizeForWindow(gridView.context)
                gridView.setChildSize(pair.first, pair.second)
                gridAdapter.setItemLayoutId(StyleIds.DEFAULT_CATEGORY_ITEM)
            }
        } else {
            if (nameView.visibility != View.VISIBLE) {
                nameView.visibility = View.VISIBLE
            }
            ViewUtils.setTextOrGone(nameView, categoryName)
        }
        // Drops "news_news_top" and keeps the order of the rest, so [a, news_news_top, b] becomes
        // [a, b]; a null list is passed on as null.
        setAdapterData(if (channelList != null) ArrayList<IChannelModel>().apply {
            for (channel in channelList) {
                if (channel.channelKey != "news_news_top") {
                    add(channel)
                }
            }
        } else null)
    }

    fun setSelectedChannelInfo(selectedKeys: List<IChannelModel>) {
        gridAdapter.setAddedChannels(selectedKeys)
    }


}
