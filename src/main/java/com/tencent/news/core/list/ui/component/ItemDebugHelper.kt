/*
 * Shows debug details for a list item view. It climbs to the nearest RecyclerView ancestor, and
 * when that list's adapter is a ListDebugAdapter, it opens the adapter's debug menu for the item's
 * holder.
 */
package com.tencent.news.core.list.ui.component

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.utils.tip.ToastHelper

object ItemDebugHelper {
    fun findListAdapter(view: View?): ListDebugAdapter? {
        var p = view?.parent
        while (p != null && p !is RecyclerView) p = p.parent
        val a = p?.adapter
        return if (a is ListDebugAdapter) a else null
    }

    fun bindDebugTip(view: View?) {
        if (view == null) return
        val a = findListAdapter(view)
        val h = BaseViewHolder.getViewHolder(view)
        if (a != null) {
            a.showDebugMenu(h)
        } else {
            // As a fallback it shows a toast with the holder's text, or with the view's class name
            // when there is no holder.
            ToastHelper.getInstance().showWithDuration(h?.toString() ?: view.javaClass.simpleName, Toast.LENGTH_SHORT)
        }
    }
}
