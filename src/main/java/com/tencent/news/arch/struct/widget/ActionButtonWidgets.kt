/*
 * Looks up widget factories and action-button configs in one registry table, keyed either by a
 * widget's widgetType or by the preset key "action_btn". createWidget and createActionButtonConfig
 * both use findBuilder, which looks up StructWidget.widgetType in classTable. The init block fills
 * the table, so it is set before any lookup runs. A created widget that implements
 * StructWidgetInjector is handed its source StructWidget after it is built.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.config.ActionBarConfig
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.core.page.model.StructActionBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.StructWidgetInjector

/**
 * 操作栏按钮注册表。
 *
 * 按钮样式和 Widget 类型通过注解注册到同一 table；运行期工具函数按 [StructWidget.widgetType]
 * 或按钮样式查找对应的 Widget 工厂。
 */
@HighOrderRegister(ActionButtonWidgetType::class)
object ActionButtonWidgets {

    /** 按 [ActionButtonWidgetType] 注册的 Widget 工厂表。 */
    @RegisterTable
    lateinit var classTable: HighOrderRegistry<WidgetViewFactory<Widget>>

    init {
        // 按注解类名查询生成的注册表
        classTable = ObjectHighOrderQuery(ActionButtonWidgetType::class.java.name)
    }

    /**
     * Returns null when widget is null or when no factory is registered for its type; the factory
     * always gets null as its third argument.
     */
    fun createWidget(parent: WidgetHostContext, widget: StructWidget?): Widget? {
        if (widget == null) return null
        val builder = findBuilder(widget)
        val result = builder?.createWidgetView(parent, widget, null)
        // Injection runs after createWidgetView returns, so the injected data reaches a widget
        // that is already built.
        if (result is StructWidgetInjector) {
            result.onInjectStructWidget(widget)
        }
        return result
    }

    /**
     * 优先按后端 style_id 从 "action_btn" 预设样式解析按钮，未命中时按 Widget 类型解析。
     */
    fun createActionButtonConfig(
        widget: StructWidget?,
        config: ActionBarConfig?,
    ): ActionButtonConfig? {
        if (widget == null) return null
        val actionButton = (widget as? StructActionBtnWidget)?.ui
        val btnStyleId = actionButton?.btn_style

        if (btnStyleId != null) {
            // This path is tried only when a btn_style came from the backend; if the preset
            // provider returns null, control falls through to the type-based lookup below.
            val obj = classTable.find("action_btn") as? ActionButtonProvider<Widget>
            val items = obj?.getActionButtonOfType(widget, config, btnStyleId.style_id)
            if (items != null) {
                return items
            }
        }
        // A factory that does not implement ActionButtonProvider gives null through the safe cast,
        // so the method returns null.
        val builder = findBuilder(widget) as? ActionButtonProvider<Widget>
        val items = builder?.getActionButton(widget, config)
        return items
    }

    private fun findBuilder(widget: StructWidget): WidgetViewFactory<Widget>? {
        return classTable.find(widget.widgetType)
    }
}
