/*
 * Describes an overlay widget that exposes its view and id and may react to screen-mode changes.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View

interface FloatWidget {

    /**
     * Both screen-mode hooks default to no-ops.
     */
    fun applyFullScreen(isFullScreen: Boolean) {

    }

    fun applyInnerScreen(isInnerScreen: Boolean) {

    }

    fun getWidgetView(): View?

    /**
     *  view 与 父layout 的焦点
     */
    interface FocusListener {
        fun onFocus(index: Int)
    }

    fun getWidgetId(): String
}
