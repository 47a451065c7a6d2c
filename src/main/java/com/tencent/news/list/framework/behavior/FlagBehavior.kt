/*
 * Divider rule for list flags. The highlight color and divider height come from the
 * ListStyleBridge style, and the span size doubles as the priority. The rule is always anchored
 * and is pinned only when fullWidth is true, so the defaults give priority 0 and no pinning.
 */
package com.tencent.news.list.framework.behavior

import android.content.Context
import com.tencent.news.list.framework.bridge.ListStyleBridge

/**
 * 列表里的标识符对应的规则
 * @param spanSize [Int]                        分割跨度
 * @param fullWidth: [Boolean]                  true表示标识需要占满屏幕宽度
 */
open class FlagBehavior @JvmOverloads constructor(
        private val spanSize: Int = 0,
        private val fullWidth: Boolean = false
) : DefaultBehavior() {

    override fun getPriority() = spanSize
    override fun getColor(context: Context) = ListStyleBridge.getStyle().getHighlightColor(context, getSkinView())
    override fun getSpacing(context: Context) = ListStyleBridge.getStyle().getDividerHeight()
    override fun isAnchored() = true
    override fun isPinned() = fullWidth
}
