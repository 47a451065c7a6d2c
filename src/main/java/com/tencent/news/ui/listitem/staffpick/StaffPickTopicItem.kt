/*
 * List model for a staff-pick topic row. The constructor installs a default StaffPickBehavior with
 * a HighPriorityBehavior as secondary, and setHolderFactory re-chooses the primary behavior once
 * the adapter callback is known. It reports view type resId151, asks for video autoplay and
 * returns a fixed max count of 28.
 */
package com.tencent.news.ui.listitem.staffpick

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class StaffPickTopicItem(item: Item?) : NewsListItem(item) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(27254, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            setBehavior(StaffPickBehavior())
            // The secondary behavior is not changed again in this class; only the primary one is
            // re-chosen in setHolderFactory.
            setSecondaryBehavior(HighPriorityBehavior())
        }
    }

    override fun setHolderFactory(operatorCallback: BaseRecyclerAdapter.OperatorCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(27254, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, operatorCallback)
            return
        }
        // With a null callback the previous item counts as absent, so the full StaffPickBehavior
        // is used. The init-time primary behavior is only a default until this method runs.
        super.setHolderFactory(operatorCallback)
        // Directly after a cover item, only spacing is applied.
        setBehavior(if (operatorCallback?.getPreviousItem(this) is StaffPickCoverModel) StaffPickSpacingBehavior() else StaffPickBehavior())
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27254, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        return NewsListResourceIds.resId151
    }

    override fun isAutoPlayVideo(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(27254, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }
        return true
    }

    override fun getMaxCount(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27254, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }
        return 28
    }
}
