/*
 * Fills each marquee row's text view with the title of the node content at that position.
 */
package com.tencent.news.qa.base.view

import android.widget.TextView
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

class NodeTitleAdapter : MarqueeAdapter<Any>() {
    override fun bindItemView(itemView: TextView?, position: Int) {
        // Null items leave the view unchanged; items of another type make the cast throw.
        val node = getItem(position) as ItemHelper.NodeContents? ?: return
        ViewUtils.setTextValue(itemView, node.title)
    }

    override fun bindViews(views: MutableList<TextView>?, position: Int) {
    }
}
