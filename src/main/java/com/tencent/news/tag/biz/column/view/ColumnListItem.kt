/*
 * Wraps an Item as a list entry that uses the default title style and reports whatever view type
 * it was constructed with. Each member asks PatchRedirectCenter for a redirector first and returns
 * the redirector's result instead of running its own body.
 */
package com.tencent.news.tag.biz.column.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleB
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig
import com.tencent.news.newslist.behavior.config.TitleStyleFactory

class ColumnListItem(item: Item, viewType: Int) : NewsItemWithTitleStyleB(item) {
    @JvmField
    var itemViewType: Int = 0

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(1488, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this, item, viewType
            )
        } else {
            // itemViewType is assigned only on this branch; when the constructor is redirected it
            // keeps its initial 0 unless the redirector sets it.
            this.itemViewType = viewType
        }
    }

    override fun getTitleStyleConfig(): ListItemTitleStyleConfig? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(1488, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(
                4.toShort(),
                this
            ) as ListItemTitleStyleConfig?
        }
        return TitleStyleFactory.createDefaultTitleStyle()
    }

    override fun getViewType(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(1488, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                this
            ) as Int
        }
        // Returns the value given to the constructor, for example TagLayoutIds.columnListItemCell
        // when built by ColumnItemFactory.
        return this.itemViewType
    }
}
