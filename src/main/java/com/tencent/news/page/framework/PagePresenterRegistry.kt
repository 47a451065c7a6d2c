/*
 * Holds the table of PagePresenterCreator entries registered under RegPagePresenter.
 */
package com.tencent.news.page.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery

@HighOrderRegister(RegPagePresenter::class)
object PagePresenterRegistry {
    /**
     * Filled from the generated registry table under the RegPagePresenter key.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<PagePresenterCreator>

    /**
     * Because the assignment is in the object's init block, the lateinit creators is set before
     * anything reads it.
     */
    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegPagePresenter::class.java.name)
    }
}
