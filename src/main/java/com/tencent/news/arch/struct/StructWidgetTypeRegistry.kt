/*
 * Holds the table from widget_type strings to classes marked with StructWidgetType, which the
 * deserializer searches to pick the class to parse into.
 */
package com.tencent.news.arch.struct

import com.tencent.far.highorder.ClassHighOrderRegistry
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ClassHighOrderQuery

@HighOrderRegister(StructWidgetType::class)
object StructWidgetTypeRegistry {

    // 由 @RegisterTable 按 @StructWidgetType 标记的类填充
    @RegisterTable
    lateinit var classTable: ClassHighOrderRegistry

    init {
        // 按注解类名查询生成的注册表
        classTable = ClassHighOrderQuery(StructWidgetType::class.java.name)
    }
}
