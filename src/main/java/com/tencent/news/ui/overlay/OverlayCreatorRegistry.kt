/*
 * Singleton lookup over the generated registry of creators registered for OverlayFactory, querying
 * that registry under the "type" key with a style number.
 */
package com.tencent.news.ui.overlay

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.log.LogFacade

@HighOrderRegister(OverlayFactory::class)
object OverlayCreatorRegistry : OverlayCreatorLookup {
    @RegisterTable
    lateinit var creators: HighOrderRegistry<OverlayCreator>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(OverlayFactory::class.java.name)
    }

    override fun findCreator(style: Int): OverlayTaskFactory? {
        return lookupCreator(style)
    }

    fun lookupCreator(style: Int): OverlayCreator? {
        // Lookup errors are logged and turned into null, so callers see the same result as for an
        // unknown style.
        return try {
            creators.findByName("type", style)
        } catch (e: Exception) {
            LogFacade.errorWithThrowable("ListCacheRegistry", "GetCreatorException.", e)
            null
        }
    }
}
