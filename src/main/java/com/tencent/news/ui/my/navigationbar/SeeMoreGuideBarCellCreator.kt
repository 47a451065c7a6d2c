/*
 * Registers list show type 535 at priority 4000 and maps it to layout resource resId050, the
 * SeeMoreGuideItem model and the SeeMoreGuideBarViewHolder view holder.
 */
package com.tencent.news.ui.my.navigationbar

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4000)
class SeeMoreGuideBarCellCreator : PicShowTypeFactory(
    showtype,
    NewsListResourceIds.resId050,
    ::SeeMoreGuideItem,
    ::SeeMoreGuideBarViewHolder,
    null
) {
    companion object {
        private const val showtype = 535
    }
}
