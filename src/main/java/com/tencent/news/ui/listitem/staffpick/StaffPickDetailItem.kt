/*
 * List model that, like StaffPickBaseItem, sets a primary StaffPickBehavior carrying the
 * module-internal flag and a secondary one flagged false, but reports resId302 as its view type.
 * It extends NewsItemWithTitleStyleA directly, so it is not a StaffPickBaseItem subtype.
 */
package com.tencent.news.ui.listitem.staffpick

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleA
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class StaffPickDetailItem(item: Item) : NewsItemWithTitleStyleA(item) {
    init {
        // A hotfix patch, when present, replaces the method body.
        val redirector = PatchRedirectCenter.getRedirector(27246, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            setBehavior(StaffPickBehavior(true, item, ItemClassifier.isModuleInternalArticle(item)))
            setSecondaryBehavior(StaffPickBehavior(false, item))
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27246, 2.toShort())
        if (redirector != null) {
            // A patched result is cast to Int, so a patch for this slot must return a boxed
            // integer or the cast throws.
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.resId302
    }
}
