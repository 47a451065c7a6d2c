/*
 * Object that lists the ListFragmentFactory entries registered through RegFragmentCreator, read
 * from the high-order table found under that annotation's class name.
 */
package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.utils.LogUtils

@HighOrderRegister(RegFragmentCreator::class)
object ListFragmentRegistry {

    @RegisterTable
    lateinit var creators: HighOrderRegistry<ListFragmentFactory>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegFragmentCreator::class.java.name)
    }

    fun getCreatorsList(): List<ListFragmentFactory> {
        return try {
            // getAllByName is given the annotation's priority field name; any exception yields an
            // empty list, so callers simply see no factories.
            creators.getAllByName("priority")
        } catch (e: Exception) {
            LogUtils.logError("ListFragmentRegistry", "getCreatorsList Exception.", e)
            emptyList()
        }
    }
}
