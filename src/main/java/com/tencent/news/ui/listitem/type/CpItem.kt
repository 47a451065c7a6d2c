/*
 * List holder that pairs a GuestInfo with an optional page Item and can tell whether the shown
 * guest was swapped after construction.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

open class CpItem(guestInfo: GuestInfo, item: Item?) : ListItemHolder() {

    // 当前所要显示的信息
    open var guestInfo: GuestInfo = guestInfo

    // 对应的pageItem
    val item: Item?

    // 原始的信息
    var originalGuestInfo: GuestInfo

    init {
        this.guestInfo = guestInfo
        this.item = item
        this.originalGuestInfo = guestInfo
    }

    override fun getViewType(): Int {
        return NewsListResourceIds.resId096
    }

    open val pageType: String
        get() = item?.getContextInfo()?.pageType ?: ""

    /**
     * Becomes true once guestInfo is set to a value not equal to the one passed in, with equals()
     * deciding the comparison.
     */
    open fun isGuestChanged(): Boolean {
        return originalGuestInfo != guestInfo
    }
}
