/*
 * Debug-only label inside a list item that shows classifier debug text for the bound news item.
 * The list binds it through onCheckAndBindData, which shows it only in debug mode for non-advert
 * items and makes a tap open ItemDebugHelper. While attached and visible, it also listens for
 * ItemHolder events to refresh its text for the same item.
 */
package com.tencent.news.core.list.ui.component

import com.tencent.news.core.platform.api.isDebugMode
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.ItemHolder
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.lifecycle.ListVisibilityListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.text.FontTextView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utilshelper.SubscriptionHelper

// 调试模式下展示条目的调试信息
class ItemDebugMsg @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attr, defStyleAttr), ListVisibilityListener {

    /**
     * Item currently shown; incoming ItemHolder events are matched against it by equality.
     */
    private var item: Item? = null

    private val updateReceiver = SubscriptionHelper()

    init {
        visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // It subscribes only if already visible when attached, so the label must be bound before
        // attachment to receive refreshes.
        if (visibility == View.VISIBLE) {
            updateReceiver.subscribe(ItemHolder::class.java) { itemHolder ->
                if (itemHolder.item == item) {
                    updateDebugMsg(itemHolder.item)
                }
            }
        }
    }

    override fun onCheckAndBindData(
        viewHolder: RecyclerView.ViewHolder?,
        item: ListItemHolder?,
        position: Int,
        callback: BaseRecyclerAdapter.OperatorCallback?
    ) {
        // Holders without an Item return early, which leaves the previous text and visibility
        // unchanged.
        val i = NewsListItem.getItemOf(item) ?: return
        updateDebugMsg(viewHolder?.itemView, i)
    }

    /**
     * The remaining list lifecycle callbacks have no effect on this label.
     */
    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
    }

    override fun onScrollDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
    }

    override fun onBottomIdleInScreen(
        holder: RecyclerView.ViewHolder?, channel: String?, firstVisibleItem: Int,
        lastVisibleItem: Int, firstFullyVisibleItem: Int, lastFullyVisibleItem: Int
    ) {
    }

    override fun onFullIdleInScreen(
        holder: RecyclerView.ViewHolder?, channel: String?, firstVisibleItem: Int,
        lastVisibleItem: Int, firstFullyVisibleItem: Int, lastFullyVisibleItem: Int
    ) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the ItemHolder subscription so a detached label receives no further refreshes.
        updateReceiver.clearSubscription()
    }

    fun updateDebugMsg(view: View?, realItem: Item?) {
        // Otherwise the label is hidden and the stored item is left unchanged.
        if (AppUtil.isDebugMode() && realItem != null && !realItem.isAdvert()) {
            visibility = VISIBLE
            item = realItem
            updateDebugMsg(realItem)
            setOnClickListener {
                // The tap passes the row's item view rather than this label, so the adapter lookup
                // starts from the row.
                ItemDebugHelper.bindDebugTip(view)
            }
        } else {
            visibility = GONE
        }
    }

    private fun updateDebugMsg(item: Item) {
        var info = ItemClassifier.getDebugInfo(item, false)
        // Appends a bracketed marker only when exposedLandscapeVerVideo is true; false or null
        // keeps the plain debug text.
        info = if (item.contextInfo.exposedLandscapeVerVideo == true) {
            "$info[竖版横屏强插文章]"
        } else {
            info
        }
        text = info
    }

    companion object {
        fun findIn(view: View): ItemDebugMsg? = view.findViewById(ListResourceIds.itemDebugMsg)
    }
}
