/*
 * Logs each command-pool queue-size change and each finished task with its queue, execution and
 * total times. It keeps finished tasks in a concurrent map keyed by pool name, which dump turns
 * into one line per pool.
 */
package com.tencent.news.http

import com.tencent.news.log.LogFacade
import com.tencent.news.threadpool.CommandExecListener
import com.tencent.news.threadpool.CommandPool
import com.tencent.news.threadpool.CommandTask
import java.util.concurrent.ConcurrentHashMap

class CommandListener : CommandExecListener {
    private val tasks = ConcurrentHashMap<String, CommandTask>()

    override fun onQueueChanged(pool: CommandPool?, taskCount: Int) {
        LogFacade.warnMessage(TAG, "${pool?.name}队列变化: $taskCount")
    }

    override fun onTaskFinished(pool: CommandPool, task: CommandTask?) {
        // Key is pool name, so each pool keeps only its most recently finished task.
        task?.let { tasks.put(pool.name, it) }
        LogFacade.warnMessage(TAG, "${pool.name}任务执行完成， 排队时长：${task?.getQueueTime()}, 执行时长： ${task?.getExecTime()}, 总时长：${task?.getTotalTime()}")
    }

    override fun dump(): String {
        // Each line has the form name:queue,exec,total. An empty map gives an empty string.
        return tasks.entries.joinToString("\n") {
            "${it.key}:${it.value.queueTime},${it.value.execTime},${it.value.totalTime}"
        }
    }

    companion object {
        private const val TAG = "CommandExecMonitor"
    }
}
