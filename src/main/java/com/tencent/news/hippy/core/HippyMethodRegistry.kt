/*
 * Holds the registry of BridgeHandler implementations registered under RegHippyMethod and hands
 * them out as a list.
 */
package com.tencent.news.hippy.core

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.hippy.core.bridge.BridgeHandler

@HighOrderRegister(RegHippyMethod::class)
object HippyMethodRegistry {

    @RegisterTable
    lateinit var handlers: HighOrderRegistry<BridgeHandler>

    /**
     * The query is keyed by the annotation's full class name as a string, so moving or renaming
     * RegHippyMethod means changing this string too.
     */
    init {
        // 按注解类名查询已注册的实现
        @Suppress("UNCHECKED_CAST")
        handlers = ObjectHighOrderQuery<BridgeHandler>("com.tencent.news.hippy.core.RegHippyMethod") as HighOrderRegistry<BridgeHandler>
    }

    fun getHandlerList(): List<BridgeHandler> {
        // Any exception while reading the registry is swallowed and gives an empty list.
        return try {
            handlers.all
        } catch (e: Exception) {
            emptyList()
        }
    }
}
