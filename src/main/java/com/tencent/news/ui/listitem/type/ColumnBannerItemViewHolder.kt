/*
 * Single list item view that shows an item's tag name in a text view and makes its enclosing list
 * item view wrap its content width.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemViewUtils

/**
 * 栏目 Banner 中的单个 item view
 */
class ColumnBannerItemViewHolder(context: Context) : AbsListViewItem(context) {

    /**
     * The tag text view is looked up inside container on first access and then cached for every
     * later bind.
     */
    private val contentLazy: Lazy<TextView> = lazy {
        findChildView(ResIds.tagText, container)
    }

    val contentView: TextView
        get() = contentLazy.value

    override fun setItemData(item: Item?, chlid: String?, position: Int) {
        super.setItemData(item, chlid, position)
        // The width is reset to wrap content on every bind; if no list item view is found, the
        // layout params are left untouched.
        ListItemViewUtils.findListItemView(this)?.let { view ->
            (view.layoutParams as ViewGroup.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = this
            }
        }
        // A null item or missing tag info sets the text to null, which clears whatever a previous
        // bind showed.
        contentView.text = item?.getTagInfoItem()?.name
    }

    override fun getLayoutId(): Int = NewsListResourceIds.resId113
}
