/*
 * Spreads hierarchy-change callbacks over a whole view subtree instead of one ViewGroup. Each
 * added child is reported to EventCollector and to the wrapped delegate. A nested ViewGroup gets
 * this listener installed and its current children replayed, so later additions deep in the tree
 * are seen too. Removal walks the same subtree and detaches the listener.
 */
package com.tencent.news.extension.view

import android.view.View
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.qqlive.module.videoreport.collect.EventCollector

internal class RecursiveHierarchyListener private constructor(
        private val delegate: ViewGroup.OnHierarchyChangeListener
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, view: View) {
        val redirector = PatchRedirectCenter.getRedirector(37174, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, parent, view)
            return
        }
        EventCollector.getInstance().onChildViewAdded(parent, view)
        delegate.onChildViewAdded(parent, view)
        if (view is ViewGroup) {
            // A ViewGroup holds a single hierarchy listener, so this replaces any listener already
            // set on the nested group.
            view.setOnHierarchyChangeListener(this)
            for (i in 0 until view.childCount) {
                onChildViewAdded(view, view.getChildAt(i))
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, view: View) {
        val redirector = PatchRedirectCenter.getRedirector(37174, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, parent, view)
            return
        }
        EventCollector.getInstance().onChildViewRemoved(parent, view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // Descendants reach the delegate before the group itself: removing a FrameLayout
                // holding two TextViews reports both TextViews first, then the FrameLayout, the
                // reverse of the add order.
                onChildViewRemoved(view, view.getChildAt(i))
            }
            view.setOnHierarchyChangeListener(null)
        }
        delegate.onChildViewRemoved(parent, view)
    }

    companion object {

        fun wrap(listener: ViewGroup.OnHierarchyChangeListener): RecursiveHierarchyListener {
            val redirector = PatchRedirectCenter.getRedirector(37173, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, listener) as RecursiveHierarchyListener
            }
            return RecursiveHierarchyListener(listener)
        }
    }
}
