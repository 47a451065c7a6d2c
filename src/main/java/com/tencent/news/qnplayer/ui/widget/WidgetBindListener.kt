/*
 * Single-method listener that is handed a ToggleableWidget to bind.
 */
package com.tencent.news.qnplayer.ui.widget

interface WidgetBindListener {
    fun bindWidget(toggleableWidget: ToggleableWidget)
}
