/*
 * A ListFrameworkAdapter that adds one extra view type. When asked for a holder whose viewType
 * equals the tag item layout id, it inflates that layout into a TagViewHolder. Every other type
 * falls through to the parent factory. A redirector from PatchRedirectCenter, when present, takes
 * over holder creation entirely.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.news.list.NewsListResourceIds

class ListItemTypeFactory : ListFrameworkAdapter() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20823, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20823, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, adapter, parent, viewType) as BaseViewHolder<*>
        }

        // The view type is also the layout id, so inflateFromGroup can inflate it directly into
        // parent.
        if (viewType == NewsListResourceIds.tagItemLayout) {
            return TagViewHolder(BaseListAdapter.inflateFromGroup(parent,viewType))
        }
        // Any type not matched above, including all ordinary list types, is created by the base
        // ListFrameworkAdapter.
        return super.createViewHolder(adapter, parent, viewType)
    }
}
