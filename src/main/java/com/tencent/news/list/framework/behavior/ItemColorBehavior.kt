package com.tencent.news.list.framework.behavior

import android.content.Context

/**
 * A list behaviour whose background colour and spacing come from the item: getColor reads
 * getBgColor and getSpacing reads getTextColor. The first argument is the priority (a key that
 * keeps the variants apart), the second whether the behaviour is enabled.
 */
abstract class ItemColorBehavior(
    private val priority: Int,
    private val enabled: Boolean
) : DefaultBehavior() {

    abstract fun getBgColor(context: Context): Int

    abstract fun getTextColor(context: Context): Int

    override fun getPriority() = priority

    override fun isEnabled() = enabled

    override fun getColor(context: Context) = getBgColor(context)

    override fun getSpacing(context: Context) = getTextColor(context)
}
