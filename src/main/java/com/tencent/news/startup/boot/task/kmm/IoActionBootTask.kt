package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.Cancelable
import com.tencent.news.core.platform.api.TaskRunner
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.task.entry.TaskBridge

/**
 * KMM IO 后台调度接线任务
 *
 * 通过 TaskBridge dispatcher 实现 KMM 模块 [TaskRunner] 通道，
 * 使 KMM 代码能使用 App 的后台调度能力。
 */
internal object IoActionBootTask {

    fun installIoAction() {
        ApiRegistry.instance.setUserApi(
            object : TaskRunner {

                override fun run(task: () -> Unit) {
                    // Immediate work goes to the IO scheduler and cannot be cancelled, unlike
                    // schedule.
                    SchedulerDispatch.postIo("KmmIOAction", task)
                }

                override fun schedule(task: () -> Unit, delay: Long): Cancelable {
                    // A fresh Runnable is made per call so the returned handle removes only this
                    // task, even if the same lambda is scheduled twice.
                    val action = wrapAction(task)
                    // Zero or negative delays post without delay; only positive values wait.
                    if (delay > 0) {
                        TaskBridge.dispatcher.postDelayed(action, delay)
                    } else {
                        TaskBridge.dispatcher.post(action)
                    }
                    // The handle keeps the exact Runnable instance, since remove matches by
                    // identity.
                    return RunnableHandle(action)
                }
            }
        )
    }

    /**
     * 将 lambda () -> Unit 包装为 Runnable
     * @param task 要包装的代码块
     * @return 包装后的 Runnable
     */
    private fun wrapAction(task: () -> Unit): Runnable = Runnable {
        // Exceptions from the task propagate to the dispatcher thread.
        invokeAction(task)
    }

    /**
     * 执行 lambda () -> Unit 任务块
     * @param task 要执行的代码块
     */
    private fun invokeAction(task: () -> Unit) = task()
}
