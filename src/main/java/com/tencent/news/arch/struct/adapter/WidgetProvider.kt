/*
 * A single-method contract for obtaining a WidgetHostContext.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.arch.struct.widget.WidgetHostContext

/**
 * 提供结构化页面的宿主上下文。
 */
interface WidgetProvider {

    fun getHostContext(): WidgetHostContext
}
