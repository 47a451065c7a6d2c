/*
 * Holds one keyword option and whether it is currently selected, and reports the primary interest
 * layout id as its view type.
 */
package com.tencent.news.interest.list.cell.interestselection

import com.tencent.news.interest.InterestLayoutIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Keywords

class InterestSelectionItem(
    private var keywords: Keywords,
    private var selected: Boolean = false
) : ListItemHolder() {

    fun getKeywords(): Keywords {
        return keywords
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun getViewType(): Int {
        return InterestLayoutIds.primaryId
    }
}
