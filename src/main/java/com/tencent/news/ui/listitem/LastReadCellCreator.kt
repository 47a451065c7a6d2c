/*
 * Registered with priority 4000, this passes PicShowTypeFactory the value 90000, the
 * lastReadCellResId layout, an Item-to-LastReadBarModel builder, a View-to-LastReadBarViewHolder
 * builder, and a predicate that accepts every Item.
 */
package com.tencent.news.ui.listitem

import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4000)
class LastReadCellCreator :
    PicShowTypeFactory(
        90000, NewsListResourceIds.lastReadCellResId,
        { item: Item -> LastReadBarModel(item) },
        { view: View -> LastReadBarViewHolder(view) },
        { _: Item -> true }
    ) {
    init {
        // A patch on slot 1 can only add work after construction, because the factory arguments
        // are already fixed.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26931, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
