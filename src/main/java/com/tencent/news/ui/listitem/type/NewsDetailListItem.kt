/*
 * Gives NewsDetailListViewItem the layout DetailLayoutIds.detailListItemLayout. The layout lookup
 * and the constructor both defer to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.newsdetail.DetailLayoutIds

class NewsDetailListItem constructor(context: Context) : NewsDetailListViewItem(context) {
    override fun getLayoutId(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(20824, 2.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), this) as Int
        } else DetailLayoutIds.detailListItemLayout
    }

    /**
     * This runs after the superclass constructor; without a redirector it adds nothing.
     */
    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(20824, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this, context)
        }
    }
}
