/*
 * Builds the bottom widget tagged "ip_action_bar": each call returns a new EventIpActionBarWidget
 * made from the host context, and the StructWidget argument is not read.
 */
package com.tencent.news.tag.biz.eventip.widget

import com.tencent.news.arch.struct.adapter.BottomWidgetFactory
import com.tencent.news.arch.struct.adapter.BottomWidgetType
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.page.framework.PageViewHost

@BottomWidgetType("ip_action_bar")
class EventIpActionBarFactory : BottomWidgetFactory {
    override fun createWidget(
        ctx: WidgetHostContext, widget: StructWidget
    ): PageViewHost {
        return EventIpActionBarWidget(ctx)
    }
}
