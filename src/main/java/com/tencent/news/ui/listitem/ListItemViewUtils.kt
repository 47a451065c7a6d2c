/*
 * Helpers that tie a ListItemView to the view actually placed in the list. createViewHolder wraps
 * the item view in a touch layout and tags both views with the ListItemView, so either view leads
 * back to it. findListItemView returns whichever of the item view and its nearest View ancestor
 * carries the listItemRoot id.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import android.view.View
import android.view.ViewParent
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.news.list.ListResourceIds

/**
 * The list cells call these as ListItemViewUtils.createViewHolder(...).
 */
object ListItemViewUtils {
    @JvmStatic
    fun createViewHolder(listItemView: ListItemView, context: Context): NewsItemViewHolder2 {
        val view = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.itemView)
        // Both the inner and outer views are tagged, so code holding either one can get the
        // ListItemView back.
        listItemView.itemView.tag = listItemView
        view.tag = listItemView
        return NewsItemViewHolder2(view)
    }

    @JvmStatic
    fun findListItemView(listItemView: ListItemView): View? {
        // A null itemView returns null. An item view that is itself the root is returned as it is.
        val itemView = listItemView.itemView ?: return null
        if (itemView.id == ListResourceIds.listItemRoot) return itemView

        // Nearest ancestor that is a View
        var parent: ViewParent? = itemView.parent
        while (parent !is View && parent != null) {
            parent = parent.parent
        }
        // Only the nearest View ancestor is checked. If no ancestor is a View, or that ancestor is
        // not the root, the item view itself is returned.
        val outerView = parent as? View ?: return itemView
        return if (outerView.id == ListResourceIds.listItemRoot) outerView else itemView
    }
}
