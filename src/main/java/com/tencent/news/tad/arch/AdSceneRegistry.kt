/*
 * Holds the registry of scene parsers, built from a query keyed by the AdScene annotation's class
 * name.
 */
package com.tencent.news.tad.arch

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(AdScene::class)
object AdSceneRegistry {

    @RegisterTable
    lateinit var parsers: HighOrderRegistry<AdSceneParser>

    /**
     * Running on first access of the object, this sets the lateinit field before any caller can
     * read it.
     */
    init {
        // 按注解类名查询已注册的场景解析器
        parsers = ObjectHighOrderQuery(AdScene::class.java.name)
    }

}
