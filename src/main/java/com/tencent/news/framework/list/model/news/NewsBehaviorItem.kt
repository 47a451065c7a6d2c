/*
 * A news list item that, unless a PatchRedirectCenter redirector is registered for its key, gives
 * itself a LowPriorityBehavior as both primary and secondary behavior and reports the behavior
 * item layout as its view type. Each member asks for a redirector first and, when one exists,
 * hands it the call and skips the local body.
 */
package com.tencent.news.framework.list.model.news

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.model.pojo.Item

class NewsBehaviorItem(item: Item?) : NewsListItem(item) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(5008, 1)
        if (redirector != null) {
            redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this,
                item
            )
        } else {
            // Two separate LowPriorityBehavior instances are made, so primary and secondary never
            // share one object; when the redirector runs instead, neither behavior is assigned
            // here.
            setBehavior(LowPriorityBehavior())
            secondaryBehavior = LowPriorityBehavior()
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(5008, 2)
        return if (redirector != null) {
            (redirector.redirect(
                /* redirectCode = */ 2,
                /* this = */ this
            ) as Int)
        } else {
            NewsListResourceIds.behaviorItemLayout
        }
    }
}
