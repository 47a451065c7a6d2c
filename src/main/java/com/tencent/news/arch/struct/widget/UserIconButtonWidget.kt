/*
 * Action-button factory registered for the user icon button type that creates a portrait widget
 * view backed by a newly built portrait view.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.portrait.impl.PortraitView

@ActionButtonWidgetType("user_icon_btn")
class UserIconButtonWidget : ActionButtonProvider<Widget> {
    override fun createWidgetView(invoker: WidgetHostContext, widget: StructWidget, view: View?): Widget? {
        return createWidget(invoker, widget, view)
    }

    fun createWidget(invoker: WidgetHostContext, widget: StructWidget, view: View?): Widget? {
        val portraitView = PortraitView(invoker.context)
        // Widgets that are not portrait data yield no view.
        val portraitWidget = widget as? PortraitDataWidget ?: return null
        return PortraitWidgetView(invoker, portraitWidget, portraitView)
    }
}
