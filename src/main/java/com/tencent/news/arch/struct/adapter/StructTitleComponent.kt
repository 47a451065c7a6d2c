/*
 * Joins a page view and a widget view-model owner, and also exposes its title bar view.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.arch.struct.widget.WidgetViewModelOwner
import com.tencent.news.page.framework.PageView

interface StructTitleComponent : PageView, WidgetViewModelOwner<WidgetIntent> {
    fun getTitleBarView(): StructTitleBarView
}
