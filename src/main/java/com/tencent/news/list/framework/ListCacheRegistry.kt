/*
 * Object that resolves, by item type, the ListCacheFactory registered through the RegListCache
 * annotation, reading the table the high-order query finds under that annotation's class name.
 */
package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.log.LogFacade

@HighOrderRegister(RegListCache::class)
object ListCacheRegistry {
    /**
     * It is lateinit but assigned in init, so it is set before any getCreator call reads it.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ListCacheFactory>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegListCache::class.java.name)
    }

    /**
     * Lookup errors are logged and give null instead of
     * throwing.
     */
    fun getCreator(itemType: Int): ListCacheFactory? {
        return try {
            creators.find(itemType)
        } catch (e: Exception) {
            LogFacade.errorWithThrowable("ListCacheRegistry", "GetCreatorException.", e)
            null
        }
    }
}
