/*
 * Gathers lifecycle behavior listeners registered against ListLifecycleBehavior through a
 * high-order registry. The init block assigns the registry table before createBehaviors can read
 * it, using a query keyed by that class's name. createBehaviors fetches the factories filed under
 * "priority" and calls create on each in order. If a call fails, it logs the error and returns the
 * behaviors built before that point.
 */
package com.tencent.news.list.framework

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.list.framework.behavior.BehaviorListener
import com.tencent.news.log.LogFacade

@HighOrderRegister(ListLifecycleBehavior::class)
object ListLifecycleBehaviorRegistry {
    @RegisterTable
    lateinit var creators: HighOrderRegistry<BehaviorFactory>

    init {
        creators = ObjectHighOrderQuery("com.tencent.news.list.framework.ListLifecycleBehavior")
    }

    fun createBehaviors(): List<BehaviorListener> {
        val behaviorList: MutableList<BehaviorListener> = mutableListOf()
        // Any failure in lookup or a creator is logged and aborts the rest, but behaviors already
        // created are still returned.
        runCatching {
            creators.getAllByName("priority").forEach {
                behaviorList.add(it.create())
            }
        }.onFailure {
            LogFacade.errorWithThrowable("ListLifecycleBehaviorRegistry", "createBehaviors failed", it)
        }
        return behaviorList
    }
}
