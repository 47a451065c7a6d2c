package com.tencent.news.handy.dispatcher

import android.view.View
import android.view.ViewGroup

/**
 * Hierarchy listener set on a dispatcher's view groups; it hands every child added or removed on
 * to the wrapped listener.
 */
class HierarchyListenerWrapper private constructor(
    private val listener: ViewGroup.OnHierarchyChangeListener,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        listener.onChildViewAdded(parent, child)
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        listener.onChildViewRemoved(parent, child)
    }

    companion object {
        @JvmStatic
        fun wrap(listener: ViewGroup.OnHierarchyChangeListener): HierarchyListenerWrapper =
            HierarchyListenerWrapper(listener)
    }
}
