package com.tencent.news.list.framework.behavior

import android.content.Context
import com.tencent.news.list.framework.bridge.ListStyleBridge

/**
 * Spacing around a card item (BigCardItemModel sets it above and below): a gap of the list's
 * divider height in the list background colour. Enabled, so the item's own spacing wins over its
 * neighbours' dividers.
 */
class ItemSpaceBehavior : DefaultBehavior() {

    override fun getColor(context: Context) = ListStyleBridge.getStyle().getBackgroundColor(context, getSkinView())

    override fun getSpacing(context: Context) = ListStyleBridge.getStyle().getDividerHeight()

    override fun isEnabled() = true
}
