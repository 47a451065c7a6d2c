/*
 * A live news model built on BehaviorNewsModel whose view type is the live item layout; each
 * member hands its work to a PatchRedirectCenter redirector when one is registered and otherwise
 * runs its local body.
 */
package com.tencent.news.framework.list.model.news

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsLiveItem(item: Item) : BehaviorNewsModel(item) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(26069, 1)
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
        val redirector = PatchRedirectCenter.getRedirector(26069, 2)
        return if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this
            ) as Int
        } else {
            NewsListResourceIds.liveItemLayout
        }
    }
}
