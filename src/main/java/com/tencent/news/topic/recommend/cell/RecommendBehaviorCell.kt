/*
 * A news list item that, unless a PatchRedirectCenter redirector takes over, installs a
 * DefaultListBehavior as its main behavior and a HighPriorityBehavior as its secondary one, and
 * reports RecommendLayoutIds.RECOMMEND_LAYOUT_ID_4 as its view type.
 */
package com.tencent.news.topic.recommend.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds
import com.tencent.news.model.pojo.Item

class RecommendBehaviorCell(item: Item?) : NewsListItem(item) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(5861, 1.toShort())
        // When a redirector is returned, it receives the item and neither behavior is set by this
        // block.
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            setBehavior(DefaultListBehavior())
            setSecondaryBehavior(HighPriorityBehavior())
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(5861, 2.toShort())
        return if (redirector != null) redirector.redirect(
            2.toShort(),
            this
        ) as Int else RecommendLayoutIds.RECOMMEND_LAYOUT_ID_4
    }
}
