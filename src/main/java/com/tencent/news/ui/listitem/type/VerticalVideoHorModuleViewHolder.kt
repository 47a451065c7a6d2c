/*
 * Shows a titled horizontal strip of video cards, taken from an Item's module item list, as one
 * row of a vertical news list. setupContext must run first: it inflates the layout, sets up the
 * horizontal list and creates the adapter, which setItemData then fills and redraws. Card width
 * comes from itemWidth, which combines screen size with dimension resources. The adapter gets that
 * width when it is created and again on write-back refresh. Tapping a card opens that card's item
 * with the channel id from the latest setItemData.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ScrollStateListItem
import com.tencent.news.ui.view.BaseHorizontalRecyclerView
import com.tencent.news.utils.platform.ScreenUtils

open class VerticalVideoHorModuleViewHolder(context: Context?) : ScrollStateListItem(context) {

    lateinit var root: View

    private lateinit var moduleTitleTv: TextView

    lateinit var listView: BaseHorizontalRecyclerView

    var operatorHandler: ListItemHost? = null
        private set

    private var adapter: VerticalVideoHorModuleAdapter? = null

    override fun setupContext(context: Context?) {
        root = LayoutInflater.from(context).inflate(layoutId, null)
        // Passing null still makes the root clickable on Android. Taps on empty parts of the row
        // are therefore consumed here and do not reach the parent.
        root.setOnClickListener(null)
        moduleTitleTv = root.findViewById(ResIds.tv_module_title)
        listView = root.findViewById(ResIds.rv)
        listView.apply {
            setNeedInterceptHorizontally(true)
            setForceAllowInterceptTouchEvent(false)
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        adapter = VerticalVideoHorModuleAdapter().apply {
            // The adapter gets the computed card width once, when it is created.
            setPosition(itemWidth)
            // The listener reads context and channelId only when a card is tapped, so it follows
            // the latest setItemData.
            setOnItemClickListener { itemRef, _, position, _ ->
                RouterFacade.requestForItemChannelType(
                    this@VerticalVideoHorModuleViewHolder.context,
                    itemRef,
                    this@VerticalVideoHorModuleViewHolder.channelId,
                    position
                ).start()
            }
        }
        listView.adapter = adapter
    }

    override fun setItemData(item: Item, channelId: String?, position: Int) {
        super.setItemData(item, channelId, position)
        this.item = item
        this.channelId = channelId
        val title = item?.getNewsModule()?.moduleConfig?.moduleTitle ?: ""
        // A missing or empty module title falls back to a fixed default label.
        moduleTitleTv.text = title.ifEmpty { "你关注的视频" }
        // The one-shot flag is removed before scrolling. Only the first bind after the flag is set
        // resets the strip to its start; later binds keep the scroll position.
        if (item.hasSigValue("disable_restore_hor_module_pos")) {
            item.removeSigValue("disable_restore_hor_module_pos")
            listView.scrollToPosition(0)
        }
        // A null module list binds as empty. The whole data set is replaced, so a full refresh
        // follows.
        adapter?.setData(item?.moduleItemList.orEmpty())
        adapter?.notifyDataSetChanged()
    }

    override fun refreshOnWriteBack() {
        // After a write-back, the adapter refreshes the visible cards with the current width
        // instead of rebinding the whole list.
        adapter?.scheduleVisibleHolderRefresh(listView, itemWidth)
    }

    override fun getRecyclerView(): RecyclerView = listView

    // Two items share the width left after the list padding, the edge margin and the spacing on both sides.
    val itemWidth: Int
        get() {
            val miniWidth = ScreenUtils.getMinDisplaySize(context)
            // Example: a minimum display size of 1080 under a cap of 1200, padding 36, edge margin
            // 36 and spacing 12 give (1080 − 36 − 36 − 24) / 2 = 492, using integer division.
            return (miniWidth.coerceAtMost(getDimenInt(ResourceIds.cover_width_602)) - paddingStart - edgeMargin - itemSpacing * 2) / 2
        }

    val paddingStart: Int
        get() = getDimenPixels(ResourceIds.news_list_padding)

    /**
     * Subclasses may supply another layout, but it must still contain the tv_module_title and rv
     * views that setupContext looks up.
     */
    open val layoutId: Int
        get() = NewsListResourceIds.layout_list_item_hor_module_video

    val edgeMargin: Int
        get() = getDimenInt(ResourceIds.news_list_cover_margin)

    val itemSpacing: Int
        get() = getDimenPixels(ResourceIds.news_list_video_cover_mid_padding)

    override fun getItemView(): View = root

    /**
     * The host goes into operatorHandler, which anyone can read but only this method sets.
     */
    override fun setItemActionHandler(actionHandler: ListItemHost?) {
        operatorHandler = actionHandler
    }
}
