/*
 * A list item factory that, without a redirector, never claims items itself: resolveItem uses each
 * item it sees to decide whether to start the Hippy cell engine early, then returns null. Each
 * method first checks PatchRedirectCenter and lets a redirector take the call.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 100)
class HippyCellPreloadRegister : ListItemFactory {
    init {
        val redirector = PatchRedirectCenter.getRedirector(3805, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this))
        }
    }

    override fun resolveItem(item: Any?): ListItemHolder? {
        val redirector = PatchRedirectCenter.getRedirector(3805, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), *arrayOf(this, item)) as ListItemHolder?
        }
        preloadIfNeeded(item)
        return null
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        val redirector = PatchRedirectCenter.getRedirector(3805, 3.toShort())
        // With no redirector, the cast of null gives null, so this factory supplies no view
        // holder.
        return redirector?.redirect(3.toShort(), *arrayOf<Any?>(this, context, parent, viewType)) as BaseViewHolder<*>?
    }

    fun preloadIfNeeded(item: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(3805, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), *arrayOf<Any?>(this, item))
            return
        }
        // Special render items start the engine whatever its state and skip the checks below.
        if (HippyCellHelper.isSpecialRenderItem(item)) {
            HippyCellEngine2.startEngineAsync("jitLoad")
            return
        }
        val isHippyCellItem = HippyCellHelper.isHippyCellSupported(item)
        val cellStartBySelf = !HippyCellEngine2.isEngineReady()

        // Other items start the engine only when they are supported and it is not yet ready, so a
        // supported item that arrives after the engine is ready starts nothing. Both paths pass
        // the same jitLoad label.
        if (isHippyCellItem && cellStartBySelf) {
            HippyCellEngine2.startEngineAsync("jitLoad")
        }
    }
}
