/*
 * A news list item that adds no local setup beyond NewsListItem and reports WeiboLayoutIds.layoutE
 * as its view type, unless a PatchRedirectCenter redirector supplies the value.
 */
package com.tencent.news.topic.recommend.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class RecommendTopicCell(item: Item?) : NewsListItem(item) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(5312, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        }
    }

    public override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(5312, 2.toShort())
        // The redirector's result is cast to Int, so a null or non-Int result throws.
        return if (redirector != null) redirector.redirect(
            2.toShort(),
            this
        ) as Int else WeiboLayoutIds.layoutE
    }
}
