/*
 * Inflates the location guide bubble layout into itself as a FrameLayout, so the layout's views
 * become its children.
 */
package com.tencent.news.biz.morningpost.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz_724.Cell724Ids

class LocationGuideBubbleView : FrameLayout {

    /**
     * Delegation means the two-argument body runs first with null attributes, so inflation (or
     * redirector index 1) happens before this constructor's own redirector check at index 3.
     */
    constructor(context: Context) : this(context, null) {
        val redirector = PatchRedirectCenter.getRedirector(546, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, context)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val redirector =
            com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(546, 1.toShort());
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                this,
                context,
                attributeSet
            );
        } else {
            // With attachToRoot true the inflated views are added to this FrameLayout directly
            // instead of being returned as a detached view.
            LayoutInflater.from(context)
                .inflate(Cell724Ids.LOCATION_GUIDE_BUBBLE_LAYOUT, this, true);
        }
    }
}
