/*
 * Searches a view tree depth-first for the first view that is an instance of a given class,
 * starting with the view itself. It also exposes the RecyclerView class that is used for list
 * lookups.
 */
package com.tencent.news.hippy.framework.view.psc

import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import com.tencent.mtt.supportui.views.recyclerview.RecyclerView

/**
 * Helper to find a view of a given class by depth-first search
 */
object ViewFinder {

    val recyclerViewClass: Class<RecyclerView>

    init {
        recyclerViewClass = RecyclerView::class.java
    }

    /**
     * Children are visited in index order. The return inside the forEach lambda exits with the
     * first match, and a subtree with no match gives null so the loop moves on.
     */
    fun <T> findView(view: View, kls: Class<T>): T? {
        if (kls.isInstance(view)) return kls.cast(view)
        if (view is ViewGroup) {
            view.forEach {
                findView(it, kls)?.let { result ->
                    return result
                }
            }
        }
        return null
    }

}
