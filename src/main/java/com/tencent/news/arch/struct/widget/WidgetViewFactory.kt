/*
 * Contract that builds a widget view from a structural widget and an optional Android view.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.core.page.model.StructWidget

interface WidgetViewFactory<out V> {
    fun createWidgetView(invoker: WidgetHostContext, widget: StructWidget, view: View? = null): V?
}
