package com.tencent.news.utils.initconfig

import android.os.MessageQueue.IdleHandler
import com.tencent.news.task.entry.TaskBridge

/**
 * Wraps [Lazy] and optionally triggers the initialization when the message queue is idle.
 */
class LazyInit<out T> @JvmOverloads constructor(
    lazyInit: Boolean,
    idleInit: Boolean,
    initializer: () -> T
) {

    private var idleHandler: IdleHandler? = null

    /**
     * With lazyInit false the initializer runs at once inside the constructor, on the calling
     * thread.
     */
    private val lazyDelegate = if (lazyInit) lazy {
        // 若懒加载触发，自动移除IdleHandler，避免重复初始化
        idleHandler?.let { TaskBridge.getDispatcher().removeIdleHandler(it) }
        initializer()
    } else lazyOf(initializer())

    init {
        // The idle handler is only installed for lazy values; an eager value is already set.
        if (lazyInit && idleInit) {
            idleHandler = IdleHandler { triggerInit() }
            TaskBridge.getDispatcher().addIdleHandler(idleHandler!!)
        }
    }

    val value: T
        get() = lazyDelegate.value

    /**
     * 提前加载
     * @return Always false to remove [IdleHandler]
     */
    private fun triggerInit(): Boolean {
        // Reading the value runs the lazy block, which also removes this handler.
        value
        // Returning false stops the handler from being called again on later idle passes.
        return false
    }
}
