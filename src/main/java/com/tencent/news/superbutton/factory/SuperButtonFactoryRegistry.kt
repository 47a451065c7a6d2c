/*
 * Collects every provider marked with @SuperButtonFactory as SuperButtonFactoryContract instances.
 * init sets regTable to a query keyed by that annotation's class name, and getCreators reads all
 * entries from it. If the read throws an Exception, getCreators logs it and returns an empty list.
 */
package com.tencent.news.superbutton.factory

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.utils.LogUtils

@HighOrderRegister(SuperButtonFactory::class)
internal object SuperButtonFactoryRegistry {
    @RegisterTable
    lateinit var regTable: HighOrderRegistry<SuperButtonFactoryContract>

    init {
        regTable = ObjectHighOrderQuery<SuperButtonFactoryContract>(SuperButtonFactory::class.java.name)
    }

    fun getCreators(): List<SuperButtonFactoryContract> {
        return try {
            regTable.all
        } catch (e: java.lang.Exception) {
            LogUtils.logError("SuperButtonFactoryRegistry", "getCreators Exception.", e)
            emptyList()
        }
    }
}
