package com.tencent.news.arch.struct

import com.tencent.far.highorder.ClassHighOrderRegistry
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.RegisterTable

@HighOrderRegister(StructWidgetType::class)
object StructWidgetTypeRegistry {

    // 由 @RegisterTable 按 @StructWidgetType 标记的类填充
    @RegisterTable
    lateinit var classTable: ClassHighOrderRegistry
}
