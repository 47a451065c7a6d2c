/*
 * Divider in the list background color with a fixed spacing of 1. Its priority equals the span
 * size, which is 0 by default, and it is neither anchored nor pinned.
 */
package com.tencent.news.list.framework.behavior

import android.content.Context
import com.tencent.news.list.framework.bridge.ListStyleBridge

open class MarginDividerBehavior @JvmOverloads constructor(
        private val spanSize: Int = 0
) : DefaultBehavior() {

    override fun getPriority() = spanSize

    override fun getColor(context: Context) = ListStyleBridge.getStyle().getBackgroundColor(context, getSkinView())
    override fun getSpacing(context: Context) = 1
    override fun isAnchored() = false
    override fun isPinned() = false
}
