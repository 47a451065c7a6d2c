/*
 * Narrows the generic widget view-model factory to title bars. The overridden createWidgetView
 * only delegates to the inherited default.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.arch.struct.widget.WidgetViewModelFactory

/**
 * 标题栏组件工厂。
 */
interface StructTitleBarFactory :
    WidgetViewModelFactory<StructTitleComponent, WidgetIntent, StructTitleBarState, Any> {

    override fun createWidgetView(
        hostContext: com.tencent.news.arch.struct.widget.WidgetHostContext,
        widget: com.tencent.news.core.page.model.StructWidget,
        view: View?,
    ): StructTitleComponent? = super.createWidgetView(
        hostContext,
        widget,
        view,
    )
}
