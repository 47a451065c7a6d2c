/*
 * Wraps an Item as a list model for one 724 cell. It reports Cell724Ids.fourthCellType as its view
 * type, so the list can pair it with the matching holder, and it reports 28 as its maximum count.
 * Like the other classes in this package, each override defers to a PatchRedirectCenter redirector
 * when one is registered.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class Tag724CellModel(
    item: Item?
) : NewsListItem(item) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(925, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(925, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return Cell724Ids.fourthCellType
    }

    override fun getMaxCount(): Int {
        val redirector = PatchRedirectCenter.getRedirector(925, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        // Fixed cap handed back to callers of getMaxCount. How that cap is applied is decided in
        // NewsListItem.
        return 28
    }

}
