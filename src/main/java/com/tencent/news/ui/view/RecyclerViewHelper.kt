/*
 * Static helpers that read and steer a RecyclerView whose adapter may be a ListDebugAdapter with
 * header views: scrolling to an offset, mapping adapter positions to Items, finding item views,
 * checking scroll and header state, and clearing decorations. getFirstVisibleItem builds on
 * getItemAt, which subtracts the header count before asking the adapter. Each method returns a
 * PatchRedirectCenter redirector's result instead of its own when one exists.
 */
package com.tencent.news.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import android.view.View

object RecyclerViewHelper {
    @JvmStatic
    fun scrollToOffset(rv: RecyclerView?, pos: Int, offset: Int) {
        val redirector = PatchRedirectCenter.getRedirector(28139, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), rv, pos, offset)
            return
        }
        val lm = rv?.layoutManager
        // Only a LinearLayoutManager or a subclass is scrolled; a null view or any other layout
        // manager makes this a no-op.
        if (lm is LinearLayoutManager) {
            lm.scrollToPositionWithOffset(pos, offset)
        }
    }

    @JvmStatic
    fun getHeaderAdapter(rv: RecyclerView): ListDebugAdapter? {
        val redirector = PatchRedirectCenter.getRedirector(28139, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), rv) as ListDebugAdapter?
        }
        // An absent adapter, or one that is not a ListDebugAdapter, yields null rather than
        // throwing.
        return rv.getAdapter() as? ListDebugAdapter
    }

    @JvmStatic
    fun setItemsAndGetAdapter(rv: RecyclerView, data: List<Item>, idx: Int): ListDebugAdapter? {
        val redirector = PatchRedirectCenter.getRedirector(28139, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), rv, data, idx) as ListDebugAdapter?
        }
        // Returns null without adding anything when the adapter is not a ListDebugAdapter.
        return getHeaderAdapter(rv)?.addAllAtBoth(data, idx)
    }

    @JvmStatic
    fun getItemAt(rv: RecyclerView, pos: Int): Item? {
        val redirector = PatchRedirectCenter.getRedirector(28139, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), rv, pos) as Item?
        }
        return rv.getAdapter()
            .let {
                it as? ListDebugAdapter
            }
            ?.let {
                // Adapter positions include header rows, so with two headers, position 5 maps to
                // item index 3.
                it.getItemAt((pos - it.getHeaderViewsCount()))
            }
    }

    @JvmStatic
    fun findItemView(rv: RecyclerView?, pos: Int): View? {
        val redirector = PatchRedirectCenter.getRedirector(28139, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), rv, pos) as View?
        }
        // Null when the view is null or when no view holder is bound at that adapter position.
        return rv?.findViewHolderForAdapterPosition(pos)?.itemView
    }

    @JvmStatic
    fun getFirstVisibleItem(rv: RecyclerViewEx): Item? {
        val redirector = PatchRedirectCenter.getRedirector(28139, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), rv) as Item?
        }
        // Scans from the first to the last visible position inclusive and returns the first Item
        // found, skipping positions that give null; an empty range returns null.
        for (i in rv.getFirstVisiblePosition()..rv.getLastVisiblePosition()) {
            val item = getItemAt(rv, i)
            if (item != null) {
                return item
            }
        }
        return null
    }

    @JvmStatic
    fun isNotScrolling(rv: RecyclerView?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28139, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), rv) as Boolean
        }
        // A null view counts as scrolling and yields false.
        return rv != null && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
    }

    @JvmStatic
    fun removeAllItemDecorations(rv: RecyclerView) {
        val redirector = PatchRedirectCenter.getRedirector(28139, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), rv)
            return
        }
        // Always removes index 0, so the loop never depends on indices that shift after each
        // removal.
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0)
        }
    }

    @JvmStatic
    fun hasHeader(rv: RecyclerView): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28139, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), rv) as Boolean
        }
        // Any view that is not an AbsPullRefreshRecyclerView reports no header.
        return (rv as? AbsPullRefreshRecyclerView)?.isHasHeader().isTrue()
    }
}
