/*
 * Wraps a LiveStateView in a frame so the frame hides and shows with it: each state call sets the
 * frame's own visibility, then forwards to the wrapped label, which defaults to a LiveStatusView
 * built from the same context and attributes.
 */
package com.tencent.news.framework.list.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.ui.listitem.common.LiveStatusView

class LiveLabelWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val label: LiveStateView = LiveStatusView(context, attrs, defStyleAttr)
) : FrameLayout(context, attrs, defStyleAttr), LiveStateView {

    init {
        // The label becomes the only child, so any label passed in must also be a View or this
        // cast throws.
        addView(label as View, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    val realLabel: LiveStateView
        get() = label

    override fun showLiving() {
        visibility = View.VISIBLE
        label.showLiving()
    }

    override fun hide() {
        visibility = View.GONE
        label.hide()
    }
}
