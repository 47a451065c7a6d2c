/*
 * Adapts DislikeBehavior to a DoubleRowSmallImageView: there is no footer view, the cell's dislike
 * button is the item view, and actions go to the cell's itemOperatorHandler.
 */
package com.tencent.news.framework.list.cell

import android.view.View
import com.tencent.news.newslist.behavior.DislikeBehavior
import com.tencent.news.ui.listitem.ListItemHost

class DoubleRowDislikeBehavior(
    val host: DoubleRowSmallImageView
) : DislikeBehavior() {

    override fun getFooterView(): View? = null

    override fun getItemView(): View? = host.dislikeBtn

    override fun getActionCallback(): ListItemHost? = host.itemOperatorHandler
}
