/*
 * A view holder that, when its view implements ItemDataBindable, passes a width to it at
 * construction and passes the position on each bindPosition. For other views slideView is null and
 * both calls do nothing.
 */
package com.tencent.news.tag.view

import android.view.View
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder

class TagHeaderSlideViewHolder(view: View?, width: Int) : BaseRecyclerViewHolder(view) {

    val slideView: ItemDataBindable?

    init {
        slideView = view as? ItemDataBindable
        slideView?.setParentViewWidth(width)
    }

    override fun bindPosition(position: Int) {
        slideView?.setParentViewWidth(position)
    }
}
