/*
 * Resolves the lifecycle owner or fragment behind a plain view, and sets or clears the view-tree
 * lifecycle owner tag. findLifecycleOwner tries the view-tree owner first, then walks the context
 * wrappers to a ComponentActivity. asView picks the view that these lookups start from.
 */
package com.airbnb.mvrx.plain

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.runtime.R
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.InternalMavericksApi

object ViewLifecycleUtils {

    @InternalMavericksApi
    fun <T : View> findLifecycleOwner(view: T): LifecycleOwner {
        // The view tree owner is checked first; the context's activity is used when the view has
        // no tree owner.
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
            ?: findComponentActivity(view.context)
        // Throws NullPointerException when neither the view tree nor the context chain yields an
        // owner.
        return lifecycleOwner!!
    }

    @InternalMavericksApi
    fun findComponentActivity(context: Context): ComponentActivity? {
        if (context is ComponentActivity) return context
        var current = context
        // Unwraps each ContextWrapper through baseContext until an activity appears or a
        // non-wrapper context ends the chain; a themed wrapper around an activity resolves in two
        // steps.
        while (current is ContextWrapper) {
            if (current is ComponentActivity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    fun findFragment(view: View): Fragment? {
        return try {
            // FragmentManager throws IllegalStateException when the view is not inside a fragment,
            // and that case maps to null.
            FragmentManager.findFragment<Fragment>(view)
        } catch (e: IllegalStateException) {
            null
        }
    }

    fun asView(view: MavericksPlainView): View {
        // A view holder maps to its itemView, so lookups start from the row's view.
        return when (view) {
            is View -> view
            is RecyclerView.ViewHolder -> view.itemView
            else -> throw IllegalArgumentException("Your MavericksPlainView should be View or ViewHolder")
        }
    }

    fun <T : View> clearLifecycleOwnerTag(view: T?) {
        view?.setTag(R.id.view_tree_lifecycle_owner, null)
    }

    /**
     * Copies the view tree [LifecycleOwner] found from [fromViewTag] onto [view], if there is one.
     */
    fun <T : View> copyLifecycleOwnerTag(view: T, fromViewTag: View?) {
        // When fromViewTag is null or has no owner, the function returns and leaves view's tag
        // unchanged.
        val parentLifecycleOwner = fromViewTag
            ?.findViewTreeLifecycleOwner()
            ?: return
        view.setTag(R.id.view_tree_lifecycle_owner, parentLifecycleOwner)
    }
}
