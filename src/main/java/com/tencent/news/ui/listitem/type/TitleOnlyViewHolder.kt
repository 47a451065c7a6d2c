/*
 * A list cell that shows only an item's title, with clicks disabled on both the cell and its root
 * view.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds

class TitleOnlyViewHolder : AbsListItemCell {

    private lateinit var titleView: TextView

    constructor(context: Context) : super(context) {
        // Looked up in the constructor, so titleView is ready before setItemData; a null item sets
        // a null title.
        titleView = itemView.findViewById(ResIds.titleText)
    }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        titleView.setText(item?.title)
    }

    override fun getLayoutId(): Int {
        return NewsListResourceIds.titleOnlyItemLayout
    }

    override fun isClickEnabled(): Boolean {
        return false
    }

    override fun canClickRootView(): Boolean {
        return false
    }
}
