/*
 * An open video news model built on ConditionalVariantNewsModel whose view type is the video item
 * layout; each member defers to a registered PatchRedirectCenter redirector, and subclasses may
 * override getViewType.
 */
package com.tencent.news.framework.list.model.news

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

open class NewsVideoItem(item: Item?) : ConditionalVariantNewsModel(item) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(26045, 1)
        // The constructor has no local work; only a registered redirector receives the item here.
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this,
                item
            )
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(26045, 2)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this
            ) as Int
        } else {
            NewsListResourceIds.videoItemLayout
        }
    }
}
