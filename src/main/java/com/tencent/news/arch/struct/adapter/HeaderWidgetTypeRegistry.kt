/*
 * Finds the WidgetConverter registered through HeaderWidgetType for a widget_type string.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(HeaderWidgetType::class)
object HeaderWidgetTypeRegistry {
    // 由 @RegisterTable 按 @HeaderWidgetType 标记的类填充
    @RegisterTable
    lateinit var classTable: HighOrderRegistry<WidgetConverter>

    init {
        // 按注解类名查询生成的注册表
        classTable = ObjectHighOrderQuery(HeaderWidgetType::class.java.name)
    }

    /**
     * Gives null when no converter is registered for the type, so callers must handle unknown
     * header types.
     */
    fun findHeaderWidget(widgetType: String): WidgetConverter? {
        return classTable.find(widgetType)
    }
}
