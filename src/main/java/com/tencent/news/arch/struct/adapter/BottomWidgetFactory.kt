/*
 * Builds the page view for a struct widget. BottomWidgetTypeRegistry returns a null result
 * unchanged.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.page.framework.PageViewHost

fun interface BottomWidgetFactory {
    fun createWidget(
        host: WidgetHostContext,
        widget: StructWidget,
    ): PageViewHost?
}
