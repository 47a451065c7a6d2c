package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.news.utils.LogUtils3

@HighOrderRegister(RegListItemRegister::class)
object ListItemRegistry {
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ListItemFactory>

    /**
     * Factories come back ordered by their priority attribute; any lookup failure is logged and
     * yields an empty list.
     */
    fun getItemRegistersList(): List<ListItemFactory> {
        return try {
            creators.getAllByName("priority")
        } catch (e: Exception) {
            LogUtils3.logError("ListItemRegistry", "getItemRegistersList Exception.", e)
            emptyList()
        }
    }
}
