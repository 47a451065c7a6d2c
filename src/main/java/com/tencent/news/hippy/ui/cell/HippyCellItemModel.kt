/*
 * Wraps an Item as a list model for Hippy cells, keeping the item in cellItem and using its
 * picShowType as the list view type. Each member first offers the call to a PatchRedirectCenter
 * redirector.
 */
package com.tencent.news.hippy.ui.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry
import com.tencent.news.model.pojo.Item

@RegListPreBindRegistry
class HippyCellItemModel(item: Item) : NewsListItem(item) {
    /**
     * Assigned in init only when no redirector exists. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cellItem: Item;

    init {
        val redirector = PatchRedirectCenter.getRedirector(3795, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this, item))
        } else {
            this.cellItem = item
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(3795, 3.toShort())
        if (redirector != null) {
            return (redirector.redirect(3.toShort(), *arrayOf<Any?>(this)) as Int).toInt()
        }
        // HippyCellItemRegister records this value, so items that share a picShowType also share a
        // view type.
        return cellItem.picShowType
    }

    override fun isVisible(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(3795, 4.toShort())
        if (redirector != null) {
            return (redirector.redirect(4.toShort(), *arrayOf<Any?>(this)) as Boolean)
        }
        return false
    }
}
