/*
 * Switches a PageContainer between the tag header look and its plain look.
 */
package com.tencent.news.tag.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.PageContainer
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagMiscIds

class TagPageHeaderStyler {
    companion object {
        @JvmStatic
        fun applyHeaderStyle(pageContainer: PageContainer, add: Boolean) {
            val redirector = PatchRedirectCenter.getRedirector(2237, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), pageContainer, add)
                return
            }
            // Adding sets the header image if a header background view exists, then adapts the
            // container's layout either way. Removing resets the view with the title bar height
            // and restores the page background resource.
            if (add) {
                pageContainer.getHeaderBg()?.setImageResource(TagMiscIds.headerBackground)
                pageContainer.adaptView()
            } else {
                pageContainer.resetView(ResourceIds.titleBarHeight)
                pageContainer.view.setBackgroundResource(AttrRes2.pageBackground)
            }
        }
    }
}
