/*
 * Item decoration that puts a fixed gap below every row of a RecyclerView except the last. The gap
 * size comes from the resId120 dimension through a lazy value, so it is looked up on the first
 * getSpacing call and reused for every later row.
 */
package com.tencent.news.ui.listitem.type

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds

class AiGcDecoration : RecyclerView.ItemDecoration() {
    lateinit var spacingLazy: Lazy<Int>

    init {
        val redirector = PatchRedirectCenter.getRedirector(27263, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            spacingLazy = lazy(object : () -> Int {
                override fun invoke(): Int {
                    val redirector = PatchRedirectCenter.getRedirector(27262, 2.toShort())
                    if (redirector != null) {
                        return redirector.redirect(2.toShort(), this) as Int
                    }
                    return getDimenPixels(ResourceIds.resId120)
                }
            })
        }
    }

    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val redirector = PatchRedirectCenter.getRedirector(27263, 3.toShort())
        var notLast = false
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, rect, view, recyclerView, state)
            return
        }
        super.getItemOffsets(rect, view, recyclerView, state)
        val childAdapterPosition = recyclerView.getChildAdapterPosition(view)
        val adapter = recyclerView.adapter
        // Example: with 5 items the last index is 4, so positions 0 to 3 get the spacing and 4
        // gets 0. A null adapter counts as 0 items, making the last index -1. RecyclerView's
        // NO_POSITION is also -1, so a view without an adapter position then gets no gap.
        if (childAdapterPosition != (adapter?.itemCount ?: 0) - 1) {
            notLast = true
        }
        rect.bottom = if (notLast) getSpacing() else 0
    }

    fun getSpacing(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27263, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return spacingLazy.value
    }
}
