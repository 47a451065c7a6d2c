/*
 * A ListTypeItemHolder that supplies its own layout and replaces updateTitleColor so the title is
 * colored from a skin attribute. Both methods, like the constructor, check PatchRedirectCenter
 * first and skip the local body when a redirector exists.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

class ThemedListItem(context: Context?) : ListTypeItemHolder(context) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15486, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        }
    }

    override fun getLayoutId(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15486, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.themedListItemLayout
    }

    override fun updateTitleColor() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15486, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // The color is given as a theme attribute, not a fixed value, so SkinHelper resolves it
        // for the current skin. Since super is not called, the base class's title coloring is
        // replaced rather than extended.
        SkinHelper.setTextColorRes(titleText, AttrRes2.titleTextColor)
    }
}
