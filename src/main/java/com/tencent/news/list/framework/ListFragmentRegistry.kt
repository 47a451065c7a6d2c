package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.news.utils.LogUtils3

@HighOrderRegister(RegFragmentCreator::class)
object ListFragmentRegistry {

    @RegisterTable
    lateinit var creators: HighOrderRegistry<ListFragmentFactory>

    /**
     * Creators come back ordered by their priority attribute; on failure the error is logged and
     * an empty list returned.
     */
    fun getCreatorsList(): List<ListFragmentFactory> {
        return try {
            creators.getAllByName("priority")
        } catch (e: Exception) {
            LogUtils3.logError("ListFragmentRegistry", "getCreatorsList Exception.", e)
            emptyList()
        }
    }
}
