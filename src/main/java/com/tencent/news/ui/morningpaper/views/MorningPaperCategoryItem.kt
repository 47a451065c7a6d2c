/*
 * Declares a news list item whose view type selects a morning-paper layout from HotLayoutIds.
 */
package com.tencent.news.ui.morningpaper.views

import androidx.annotation.VisibleForTesting

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds

@VisibleForTesting
class MorningPaperCategoryItem : NewsListItem() {
    override fun getViewType(): Int {
        return HotLayoutIds.layoutId43
    }

}
