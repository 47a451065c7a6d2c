/*
 * Object that maps an item type to the ListPresenter registered with RegListPresenter, whose value
 * holds that type, via the high-order table found under the annotation's class name.
 */
package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.log.LogFacade

@HighOrderRegister(RegListPresenter::class)
object ListPresenterRegistry {
    /**
     * It is lateinit but assigned in init, so getPresenter never reads it unset.
     */
    @RegisterTable
    lateinit var creators: HighOrderRegistry<ListPresenter>

    init {
        // 按注解类名查询生成的注册表
        creators = ObjectHighOrderQuery(RegListPresenter::class.java.name)
    }

    /**
     * Lookup errors are logged and give null, so callers must
     * handle a missing presenter.
     */
    fun getPresenter(itemType: Int): ListPresenter? {
        return try {
            creators.find(itemType)
        } catch (e: Exception) {
            LogFacade.errorWithThrowable("ListPresenterRegistry", "GetCreatorException", e)
            null
        }
    }
}
