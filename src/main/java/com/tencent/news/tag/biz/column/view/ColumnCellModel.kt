/*
 * Wraps a news Item as a list cell that uses the column_detail layout and gets a
 * LowPriorityBehavior as both its primary and its secondary behavior. Each member first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and skips
 * its own body.
 */
package com.tencent.news.tag.biz.column.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds

class ColumnCellModel(item: Item) : NewsListItem(item) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(1468, 1.toShort())
        if (redirector != null) redirector.redirect(1.toShort(), this, item) else {
            // Two separate instances are created, so the primary and secondary behaviors never
            // share one object.
            setBehavior(LowPriorityBehavior())
            setSecondaryBehavior(LowPriorityBehavior())
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(1468, 2.toShort())
        return if (redirector != null) redirector.redirect(2.toShort(), this) as Int else TagLayoutIds.column_detail
    }
}
