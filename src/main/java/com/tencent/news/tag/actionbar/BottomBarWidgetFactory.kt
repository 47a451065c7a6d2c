/*
 * Turns a struct widget registered under the "bottom_bar" type into a StructBottomBar page view
 * host, passing the host context through.
 */
package com.tencent.news.tag.actionbar

import com.tencent.news.arch.struct.adapter.BottomWidgetFactory
import com.tencent.news.arch.struct.adapter.BottomWidgetType
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.core.page.model.BottomBarWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.page.framework.RegPageBottomView

@BottomWidgetType("bottom_bar")
@RegPageBottomView(2)
class BottomBarWidgetFactory : BottomWidgetFactory {
    override fun createWidget(
        hostContext: WidgetHostContext,
        widget: StructWidget
    ): PageViewHost? {
        // Any widget that is not a BottomBarWidget yields null, so no bottom view is built for it.
        return if (widget is BottomBarWidget) StructBottomBar(hostContext, widget) else null
    }
}
