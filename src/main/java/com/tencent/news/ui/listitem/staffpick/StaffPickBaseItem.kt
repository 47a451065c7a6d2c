/*
 * Staff-pick list model whose constructor installs a primary StaffPickBehavior, flagged true and
 * given the module-internal check, plus a secondary one flagged false. It reports resId303 as its
 * view type, which subclasses may override.
 */
package com.tencent.news.ui.listitem.staffpick

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleA
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

open class StaffPickBaseItem(item: Item) : NewsItemWithTitleStyleA(item) {
    init {
        // Behaviors are set only when no hotfix redirector is registered for this constructor; a
        // patched constructor skips them.
        val redirector = PatchRedirectCenter.getRedirector(27249, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            setBehavior(StaffPickBehavior(true, item, ItemClassifier.isModuleInternalArticle(item)))
            setSecondaryBehavior(StaffPickBehavior(false, item))
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27249, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.resId303
    }
}
