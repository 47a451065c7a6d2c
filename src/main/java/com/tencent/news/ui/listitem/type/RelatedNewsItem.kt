/*
 * A NewsItemWithTitleStyleC model that keeps the parent's data handling and only swaps the view
 * type for the related news layout id from DetailLayoutIds. A PatchRedirectCenter redirector
 * answers instead when one is present.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleC
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.DetailLayoutIds

class RelatedNewsItem(item: Item?) : NewsItemWithTitleStyleC(item) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20830, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        }
    }

    /**
     * The layout comes from DetailLayoutIds rather than NewsListResourceIds, which the list item
     * types in this package otherwise use.
     */
    override fun getViewType(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20830, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Int
            }
            return DetailLayoutIds.relatedNewsItemLayout
        }
}
