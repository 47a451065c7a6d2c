/*
 * As a GlobalRecycledViewPool.RecyclerAdapter2, supplies view holders for Hippy cells:
 * onCreateViewHolder defers to createDefaultViewHolder, which builds a
 * HippyCellContainerViewHolder for any view type. Each method first lets a PatchRedirectCenter
 * redirector take the call.
 */
package com.tencent.news.hippy.ui.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.GlobalRecycledViewPool

class HippyCellViewHolderFactory : GlobalRecycledViewPool.RecyclerAdapter2() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val redirector = PatchRedirectCenter.getRedirector(3803, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), *arrayOf(this, parent, viewType)) as RecyclerView.ViewHolder
        }
        return createDefaultViewHolder(parent, viewType)
    }

    override fun createDefaultViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val redirector = PatchRedirectCenter.getRedirector(3803, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), *arrayOf(this, parent, viewType)) as BaseViewHolder<*>
        }
        // parent and viewType are ignored, and the holder is built from the inherited context
        // property rather than from parent.
        return HippyCellContainerViewHolder(context)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(3803, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this))
        }
    }
}
