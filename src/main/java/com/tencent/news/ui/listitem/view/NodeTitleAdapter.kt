/*
 * Marquee adapter that fills each TextView with the title of the NodeContents at that position.
 */
package com.tencent.news.ui.listitem.view

import android.widget.TextView
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

class NodeTitleAdapter : MarqueeAdapter<ItemHelper.NodeContents>() {

    override fun bindItemView(view: TextView?, i: Int) {
        val contents = getItem(i)
        // A null entry leaves the view's text as it was, possibly from an earlier binding.
        if (contents != null) {
            ViewUtils.setTextValue(view, contents.title)
        }
    }

    override fun bindViews(list: MutableList<TextView>?, i: Int) {
    }
}
