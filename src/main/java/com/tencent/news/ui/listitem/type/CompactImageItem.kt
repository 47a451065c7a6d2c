/*
 * A list item view that keeps ModuleHeaderActionItem's behavior but supplies its own layout. After
 * the parent has bound the data, it sets the header view's height from a fixed dimension resource.
 * Each member first asks PatchRedirectCenter for a redirector under a fixed number pair. When one
 * is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResourceIds

class CompactImageItem(context: Context?) : ModuleHeaderActionItem(context) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27417, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        }
    }

    override fun getLayoutId(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27417, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Int
            }
            return NewsListResourceIds.compactImageItemLayout
        }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27417, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, item, channel, position)
            return
        }
        super.setItemData(item, channel, position)
        // This runs after super.setItemData, so the parent's binding is done before the height is
        // set. getDimensionPixelOffset truncates the dimension to whole pixels.
        headerView.layoutParams.height = context.resources.getDimensionPixelOffset(ResourceIds.headerHeight)
    }
}
