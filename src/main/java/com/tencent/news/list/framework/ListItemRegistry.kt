/*
 * Object that gathers the ListItemFactory entries registered through RegListItemRegister, using
 * the high-order table found under that annotation's class name.
 */
package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.utils.LogUtils

@HighOrderRegister(RegListItemRegister::class)
object ListItemRegistry {
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ListItemFactory>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegListItemRegister::class.java.name)
    }

    fun getItemRegistersList(): List<ListItemFactory> {
        // getAllByName is passed the annotation's priority field name; a thrown exception is
        // logged and an empty list is returned instead.
        return try {
            creators.getAllByName("priority")
        } catch (e: Exception) {
            LogUtils.logError("ListItemRegistry", "getItemRegistersList Exception.", e)
            emptyList()
        }
    }
}
