/*
 * A list view holder that turns each raw Item into a Tag724SixthItem model and reports no title
 * style behavior. Every member first asks PatchRedirectCenter for a redirector in group 1051, and
 * when one exists its result is used instead of the body.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior

class GoodMorningNewsViewHolder(view: View) : AbsGoodMorningViewHolder<NewsListItem>(view) {
    /**
     * Hands off to createItemModel, so the concrete model bound here is always a Tag724SixthItem
     * unless slot 4 is redirected.
     */
    override fun wrapItem(item: Item?): NewsListItem {
        val redirector = PatchRedirectCenter.getRedirector(1051, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, item) as NewsListItem
        }
        return this.createItemModel(item)
    }

    fun createItemModel(item: Item?): Tag724SixthItem {
        val redirector = PatchRedirectCenter.getRedirector(1051, 2.toShort())
        return if (redirector != null) {
            redirector.redirect(2.toShort(), this, item) as Tag724SixthItem
        } else Tag724SixthItem(item)
    }

    /**
     * Without a redirector this is null, so the base holder is given no title style behavior.
     */
    override val itemBehavior: TitleStyleBehavior?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(1051, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as TitleStyleBehavior?
            }
            return null
        }

    /**
     * Besides the redirect hook, construction does no setup beyond the base class.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(1051, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        }
    }
}
