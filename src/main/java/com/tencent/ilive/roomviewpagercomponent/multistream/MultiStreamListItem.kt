/*
 * Wraps one MultiStreamItem as a list entry whose view type is always VIEW_PAGER_LAYOUT_ID_1.
 */
package com.tencent.ilive.roomviewpagercomponent.multistream

import com.tencent.ilive.roomviewpagercomponent.ViewPagerLayoutIds
import com.tencent.news.list.framework.ListItemHolder

class MultiStreamListItem(val item: MultiStreamItem) : ListItemHolder() {
    override fun getViewType(): Int {
        return ViewPagerLayoutIds.VIEW_PAGER_LAYOUT_ID_1
    }
}
