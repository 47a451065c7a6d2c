/*
 * Looks up StructTitleBarFactory entries by string key through a high-order registry tied to
 * TitleBarWidgetType.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

/**
 * High-order registry for Struct-specific widget factories.
 */
@HighOrderRegister(TitleBarWidgetType::class)
object TitleBarWidgetTypeRegistry {
    @RegisterTable
    lateinit var classTable: HighOrderRegistry<StructTitleBarFactory>

    init {
        // The query is named by this literal, so it must stay in step with TitleBarWidgetType's
        // fully qualified name.
        classTable = ObjectHighOrderQuery("com.tencent.news.arch.struct.adapter.TitleBarWidgetType")
    }

    /**
     * The result is nullable, so callers must handle a key with no factory.
     */
    fun findType(hashcode: String): StructTitleBarFactory? {
        return classTable.find(hashcode)
    }
}
