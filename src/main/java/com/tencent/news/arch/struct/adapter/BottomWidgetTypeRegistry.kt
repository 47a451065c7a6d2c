/*
 * Maps widget types to the BottomWidgetFactory objects tagged with BottomWidgetType, and builds
 * the view for a given widget.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.StructWidgetInjector
import com.tencent.news.page.framework.PageViewHost

@HighOrderRegister(BottomWidgetType::class)
object BottomWidgetTypeRegistry {

    // 由 @RegisterTable 按 @BottomWidgetType 标记的类填充
    @RegisterTable
    lateinit var classTable: HighOrderRegistry<BottomWidgetFactory>

    init {
        // 按注解类名查询生成的注册表
        classTable = ObjectHighOrderQuery(BottomWidgetType::class.java.name)
    }

    /**
     * A null widget, an unregistered type, or a factory that returns null all give null. A built
     * view that implements StructWidgetInjector also receives the widget after the factory has
     * created it.
     */
    fun createBottomWidget(
        host: WidgetHostContext,
        widget: StructWidget?,
    ): PageViewHost? {
        if (widget == null) {
            return null
        }
        val factory = classTable.find(widget.widgetType)
        val widgetVh = factory?.createWidget(host, widget)
        (widgetVh as? StructWidgetInjector)?.onInjectStructWidget(widget)
        return widgetVh
    }
}
