/*
 * Base for native hook entries: initialize runs lazily on the first execAfterInitialized call, and
 * its result is cached. Actions run only if it returned true.
 */
package com.tencent.news.baseline.hook.entry

import com.tencent.news.baseline.utils.RobustLogger
import java.util.HashSet

abstract class INativeHookEntry {

    private val initialized by lazy { initialize() }

    /**
     * 记录已执行过的 action 类型
     * */
    private val callHistory = HashSet<Class<*>>()

    /**
     * @param once 为 true 时即使已执行过也会再次执行
     * */
    fun execAfterInitialized(once: Boolean = false, action: () -> Unit): Boolean = if (initialized) {
        val actionClazz = action.javaClass
        // Going by the code, once = true makes the action run on every call.
        if (!callHistory.contains(actionClazz) || once) {
            action()
            // The class is recorded only after action returns, so an action that throws is tried
            // again on the next call.
            callHistory.add(actionClazz)
            RobustLogger.debug("NativeHookEntry", "call history: $actionClazz")
        }
        true
    } else {
        false
    }

    abstract fun initialize(): Boolean
}
