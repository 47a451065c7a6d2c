/*
 * Binds a DujiaHotPlayModel to a row of two DujiaHotPlaySingleItem slots, filling them from the
 * model's first and second module entries. It also sets the row's bottom padding by whether the
 * next list entry is another hot play row.
 */
package com.tencent.news.ui.listitem.dataholder

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class DujiaHotPlayViewHolder(view: View) : BaseNewsViewHolder<DujiaHotPlayModel>(view) {
    lateinit var firstItemView: DujiaHotPlaySingleItem
    lateinit var secondItemView: DujiaHotPlaySingleItem

    init {
        firstItemView = view.findViewById(ListResourceIds.idFirstItem)
        secondItemView = view.findViewById(ListResourceIds.idSecondItem)
    }

    /**
     * Taps are handled by the two slot views, which each set their own click listener.
     */
    override fun allowClick(): Boolean {
        return false
    }

    override fun onBindContent(holder: ListItemHolder?) {
        bindModel(holder as DujiaHotPlayModel?)
    }

    /**
     * A null model passes null to both slots, hiding them, and leaves the padding unchanged.
     */
    fun bindModel(model: DujiaHotPlayModel?) {
        val firstItem = model?.getFirstItem()
        val secondItem = model?.getSecondItem()

        // dataKey serves as the channel that each slot uses for its labels and routing.
        firstItemView.setItem(firstItem, dataKey)
        secondItemView.setItem(secondItem, dataKey)

        if (model != null) {
            // the bottom padding depends on whether the next list item is another hot play row
            val paddingResId = if (model.getHolderFactory()?.getNextItem(model) is DujiaHotPlayModel) {
                ResourceIds.paddingBottomBeforeSameCell
            } else {
                ResourceIds.paddingBottomDefault
            }
            ViewUtils.setPaddingBottom(itemView, DimenUtils.getDimensionPixelSize(paddingResId))
        }
    }
}
