/*
 * List model that wraps an Item for the related-item cell. It adds no state of its own and only
 * changes the view type it reports. A redirector under id 7298 can take over construction or the
 * view type.
 */
package com.tencent.news.ui.search.frontpage.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.search.biz.BizLayoutIds

class ThingDetailRelatedItemData(item: Item?) : NewsListItem(item) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(7298, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, item)
        }
    }

    /**
     * Returns the thingDetailRelatedItemCell id unless a redirector supplies a different Int.
     */
    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(7298, 2.toShort())
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this
            ) as Int)
        } else BizLayoutIds.thingDetailRelatedItemCell
    }
}
