/*
 * Tracks two delayed tasks per scheduled event: an avoiding task and a timeout task, each posted
 * through AppGlobal.postSubDelayed and held in its own list. A task that runs removes itself from
 * its list. cancelTasks takes the first still-active task for a token out of each list and unposts
 * it. Subclasses call scheduleAvoiding when an event starts and cancelTasks when the system
 * reports it done.
 */
package com.tencent.news.baseline.anr

import android.os.IBinder
import com.tencent.news.baseline.utils.AppGlobal
import com.tencent.news.baseline.utils.RobustLogger
import java.util.concurrent.CopyOnWriteArrayList

internal abstract class IAnrAvoiding {

    val avoidingTasks: MutableList<IAnrTask<*>> = CopyOnWriteArrayList()
    val timeoutTasks: MutableList<IAnrTask<*>> = CopyOnWriteArrayList()

    fun <A, T> scheduleAvoiding(
        avoidingAnrTask: IAnrTask<A>,
        avoidingDelay: Long,
        anrTimeoutTask: IAnrTask<T>,
        timeoutDelay: Long
    ) {
        avoidingTasks.add(avoidingAnrTask)
        // The hook is set before posting, so the task is already wired to remove itself when it
        // runs.
        avoidingAnrTask.onFinished = { task -> avoidingTasks.remove(task) }
        AppGlobal.postSubDelayed(avoidingAnrTask, avoidingDelay)

        timeoutTasks.add(anrTimeoutTask)
        anrTimeoutTask.onFinished = { task -> timeoutTasks.remove(task) }
        AppGlobal.postSubDelayed(anrTimeoutTask, timeoutDelay)
    }

    fun cancelTasks(token: IBinder): Pair<Boolean, Boolean> {
        return cancelMockedTasks(avoidingTasks, token, "avoiding") to
                cancelMockedTasks(timeoutTasks, token, "timeout")
    }

    fun <T : IAnrTask<*>> cancelMockedTasks(
        list: MutableCollection<T>,
        token: IBinder,
        why: String
    ): Boolean {
        // Only the first match is cancelled; other tasks with the same token stay for later calls.
        val task = list.find { it.isActiveFor(token) } ?: return false
        list.remove(task)
        AppGlobal.removeSubCallbacks(task)
        RobustLogger.warn(TAG, "$token, cancel mocked $why tasks, ${task.data}.")
        return true
    }

    companion object {
        private const val TAG = "IAnrAvoiding"
    }
}
