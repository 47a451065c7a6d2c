/*
 * Keeps one process-wide map from protocol name to handler, filled by register and read by find.
 * The map is concurrent, so registration and lookup can happen on different threads without extra
 * locking. loadAbilities reflectively invokes the declared init method of AbilityLoader.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object AbilityRegistry {

    /**
     * 只允许通过 [register] 注册
     */
    private val abilities = ConcurrentHashMap<String, ProtocolHandler>(128)

    fun register(name: String, handler: ProtocolHandler) {
        // A second registration under the same name replaces the earlier handler.
        abilities[name] = handler
    }

    @JvmStatic
    fun find(name: String): ProtocolHandler? = abilities[name]

    @JvmStatic
    fun loadAbilities() {
        try {
            val method = AbilityLoader::class.java.getDeclaredMethod("init")
            ReflectionInvoker.invoke(method, AbilityLoader::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
