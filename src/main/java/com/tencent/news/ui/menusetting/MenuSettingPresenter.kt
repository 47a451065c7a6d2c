/*
 * Builds and drives a channel-editing screen that shows channels grouped into category views, each
 * holding a drag-and-drop grid. bindChannels rebuilds every category view from
 * ChannelCategoryBuilder and records it in categoryViewMap under its category key. The lookup,
 * index, notify and resize methods all read that map, so they find nothing until bindChannels has
 * run. Touches on each grid go to the supplied DragTouchListener, while a ComponentContainer
 * shares scrolling between a hanging header and the category scroll view. categoryMode decides
 * whether only the city category is shown or every category except it.
 */
package com.tencent.news.ui.menusetting

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qndetail.scroll.BubblingScrollDispatcher
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.impl.HangingHeaderPageScrollConsumer
import com.tencent.news.qndetail.scroll.impl.ViewScrollConsumer
import com.tencent.news.shareprefrence.CityChannelSp
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.submenu.ui.SubMenuResIds
import com.tencent.news.ui.menusetting.view.DragDropGridView
import com.tencent.news.ui.view.InterceptScrollView

import com.tencent.news.utils.lang.CollectionUtils

/**
 * 负责频道编辑视图渲染与交互。
 */
class MenuSettingPresenter(
    private val rootView: View,
    private val dragHandler: DragTouchListener,
    private val channelsSupplier: () -> List<IChannelModel>
) {

    /**
     * These views resolve from rootView on first access, so the layout must already contain these
     * ids when the init block reads them.
     */
    private val headerContent: View by lazy { rootView.findViewById(SubMenuResIds.header_content) }
    val myChannelView: View by lazy { rootView.findViewById(SubMenuResIds.my_channel_view) }
    private val componentContainer: ComponentContainer by lazy { rootView.findViewById(SubMenuResIds.component_container) }
    private val channelCategoryScrollView: InterceptScrollView by lazy { rootView.findViewById(SubMenuResIds.channel_category_scroll_view) }
    private val channelCategoryListView: LinearLayout by lazy { rootView.findViewById(SubMenuResIds.channel_category_list_view) }
    /**
     * Keyed by category string; it is cleared and refilled on each render, so entries from an
     * earlier bind never linger.
     */
    private val categoryViewMap: MutableMap<String, ChannelCategoryView> by lazy { HashMap() }

    /**
     * 分类设置模式：0默认；1城市
     */
    var categoryMode = 0

    /**
     * The category scroll view is disabled before the consumers are registered, so the container's
     * bubbling dispatcher routes scrolling from the header consumer to the scroll-view consumer.
     */
    init {
        val container = componentContainer
        channelCategoryScrollView.disable()
        container.scrollDispatcher = BubblingScrollDispatcher(container.scrollRegistry)
        container.scrollRegistry
            .add(HangingHeaderPageScrollConsumer(headerContent, null, channelCategoryScrollView))
            .add(ViewScrollConsumer(channelCategoryScrollView))
        // Binding is posted so it runs after the container has been attached, not during
        // construction.
        container.post { container.triggerBinding() }

        ElementReporter
            .ElementReporterBuilder()
            .setElementWithId(myChannelView, "em_my_channel")
            .report()
    }

    fun bindChannels(channels: List<IChannelModel>, ui: MyChannelViewProvider) {
        val categories = ChannelCategoryBuilder.buildCategories()
        renderCategories(channelCategoryListView, categories, channels, ui)
        // Visibility is reapplied after rendering because newly created views ignore categoryMode
        // until this runs.
        updateCategoryVisibility()
    }

    private fun renderCategories(
        categoryGroup: ViewGroup,
        categories: ChannelCategories,
        selectedChannels: List<IChannelModel>,
        ui: MyChannelViewProvider
    ) {
        // Old views and map entries are removed first; without this, a second bind would stack
        // duplicate category views.
        categoryGroup.removeAllViews()
        categoryViewMap.clear()
        categories.entries.forEach { (key, value) ->
            addCategoryView(categoryGroup, key, value, selectedChannels, ui)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addCategoryView(
        categoryGroup: ViewGroup,
        category: String,
        title: List<IChannelModel>?,
        selectedChannels: List<IChannelModel>,
        ui: MyChannelViewProvider
    ) {
        // Registering inside apply puts the view in the map before it is added to the group or
        // given data.
        val categoryView = ChannelCategoryView(categoryGroup.context, null, 0, ui).apply {
            categoryViewMap[category] = this
        }

        categoryGroup.addView(categoryView)
        categoryView.setSelectedChannelInfo(selectedChannels)
        categoryView.setData(category, title)

        val gridView = categoryView.gridView
        // The listener returns dragHandler's result, so the drag handler decides whether the grid
        // consumes the touch.
        gridView.setOnTouchListener { v, event ->
            dragHandler.onGridTouch(categoryView.gridView, event)
        }
    }

    /**
     * For example, in mode 0 the "category_city" view gets 8 (GONE) and all others get 0
     * (VISIBLE); any other mode inverts this, leaving only the city category visible.
     */
    fun updateCategoryVisibility() {
        val entrySet = categoryViewMap.entries
        if (categoryMode == 0) {
            for ((key, value) in entrySet) {
                var v = 0
                if ("category_city" == key) {
                    v = 8
                }
                if (value != null && value.visibility != v) {
                    value.visibility = v
                }
                // Height is reset to -2 (WRAP_CONTENT) on every view, visible or not, each time
                // this runs.
                value.layoutParams = value.layoutParams.apply { height = -2 }
            }
        } else {
            for ((key, value) in entrySet) {
                var v = 8
                if ("category_city" == key) {
                    v = 0
                }
                if (value != null && value.visibility != v) {
                    value.visibility = v
                }
                value.layoutParams = value.layoutParams.apply { height = -2 }
            }
        }
    }

    fun disableInterception() {
        componentContainer.disableInterception = true
    }

    fun enableInterception() {
        componentContainer.disableInterception = false
    }

    fun getLocationInContainer(view: View?): IntArray {
        return ViewUtils.relativeLocation(view, componentContainer)
    }

    fun getGridView(channelId: String): DragDropGridView? {
        return getCategoryView(channelId)?.gridView
    }

    /**
     * Pinned channels resolve through categoryOrDefault, and the rest through getChannelCategory.
     * Returns null when no view is registered for the resolved category.
     */
    fun getCategoryView(channelId: String): ChannelCategoryView? {
        return if (isChannelPinned(channelId)) {
            val category = ChannelCategoryBuilder.categoryOrDefault(channelId)
            if ("category_city" == category) {
                // For a pinned city channel, this collects the keys of supplied channels that
                // ChannelManager reports as visible.
                val cityChannelIds = channelsSupplier
                    .invoke()
                    .map { obj: IChannelModel -> obj.getChannelKey() }
                val list = ArrayList<String>()
                for (cityChannelId in cityChannelIds) {
                    if (ChannelManager.getInstance().isChannelVisible(cityChannelId)) {
                        list.add(cityChannelId)
                    }
                }
                // Returns null when that visible list is non-empty and CollectionUtils.removeItem
                // with this id yields a non-empty list; otherwise the channel resolves to the
                // default category's view, not the city one.
                if (!list.isEmpty() && CollectionUtils.removeItem(list, channelId).isNotEmpty()) {
                    return null
                }
                categoryViewMap["category_default"]
            } else {
                categoryViewMap[category]
            }
        } else {
            // Unpinned channels map straight to their category; a category with no rendered view
            // gives null.
            categoryViewMap[ChannelCategoryBuilder.getChannelCategory(channelId)]
        }
    }

    fun getChannelIndex(channelId: String): Int {
        // Gives -1 when no category view resolves for the id; otherwise the category view decides
        // the index.
        return getCategoryView(channelId)?.getIndex(channelId) ?: -1
    }

    private fun isChannelPinned(channelId: String?): Boolean {
        return ChannelManager.getInstance().isChannelPinned(channelId)
    }

    fun notifyAllDataSetChanged() {
        categoryViewMap.entries.forEach { (_, categoryView) ->
            categoryView.notifyDataSetChanged()
        }
    }

    /**
     * The manual city is set to an empty string only when the removed channel is visible and has a
     * category view; the view is refreshed whenever one was found.
     */
    fun onChannelRemoved(channelModel: IChannelModel) {
        val channelId = channelModel.getChannelKey()
        val categoryView = getCategoryView(channelId)
        if (ChannelManager.getInstance().isChannelVisible(channelId)
            && categoryView != null
        ) {
            CityChannelSp.setManualSetCity("")
        }
        categoryView?.notifyDataSetChanged()
    }

    /**
     * Mirrors onChannelRemoved, but stores the selected channel's key as the manual city under the
     * same two conditions.
     */
    fun onChannelSelected(channelModel: IChannelModel) {
        val channelId = channelModel.getChannelKey()
        val categoryView = getCategoryView(channelId)
        if (ChannelManager.getInstance().isChannelVisible(channelId)
            && categoryView != null
        ) {
            CityChannelSp.setManualSetCity(channelId)
        }
        categoryView?.notifyDataSetChanged()
    }

    /**
     * Forwards the size change to every rendered category view; before bindChannels the map is
     * empty, so nothing happens.
     */
    fun onWindowSizeChange() {
        for (categoryView in categoryViewMap.values) {
            categoryView.onWindowSizeChange()
        }
    }
}
