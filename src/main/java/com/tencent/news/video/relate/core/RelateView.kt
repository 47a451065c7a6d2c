/*
 * Card view contract: bind fills it from an AutoNextEvent, and the lifecycle and event hooks are
 * optional no-ops.
 */
package com.tencent.news.video.relate.core

import android.view.View
import com.tencent.news.handy.event.HandyEvent

/**
 * 相关推荐 View 视图定义
 */
interface RelateView {

    fun bind(data: AutoNextEvent)

    fun getView(): View

    /**
     * 视图被显示到屏幕
     */
    fun showInScreen() {}

    fun onAttachedToWindow() {}

    fun onDetachedFromWindow() {}

    fun onEvent(event: HandyEvent<*>) {}
}
