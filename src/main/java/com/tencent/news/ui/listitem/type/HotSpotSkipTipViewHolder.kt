/*
 * A list row that shows an item's title in one text view and clears its container's click
 * listener. The text view is looked up lazily from the container the first time titleView is read,
 * which happens on each bind.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds

class HotSpotSkipTipViewHolder(context: Context) : AbsListViewItem(context) {

    val titleViewLazy: Lazy<TextView> = lazy { container.findViewById<TextView>(ResIds.hotSpotSkipTipText) }

    init {
        container.setOnClickListener(null)
    }

    override fun setItemData(item: Item?, listKey: String?, position: Int) {
        super.setItemData(item, listKey, position)
        titleView.text = item?.title
    }

    override fun getLayoutId(): Int = NewsListResourceIds.hotSpotSkipTipLayout

    val titleView: TextView get() = titleViewLazy.value
}
