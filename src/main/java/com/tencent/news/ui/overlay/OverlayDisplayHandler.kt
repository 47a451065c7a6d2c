/*
 * Turns a fetched bean into a task and shows it when the tips conflict checker runs its action,
 * then resumes the checker's polling. onCancel resumes polling and cancels the pending task.
 */
package com.tencent.news.ui.overlay

import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.utils.LogUtils

class OverlayDisplayHandler(private val manager: OverlayRequest) : OverlayCallback {
    private var conflictChecker: TipsConflictChecker? = null
    private var pendingTask: OverlayTask? = null

    override fun onSuccess(bean: OverlayBean?) {
        bean?.let {
            // A null bean, an unknown style or a blocked task ends here, and nothing is shown.
            val creator = manager.style.findCreator(bean.style) ?: return@let
            val task = creator.createTask(manager, bean)
            LogUtils.logInfo("Overlay", "onSuccess: style = ${bean.style}, name = ${task.name} pipeline = $task")
            if (task.isBlocked()) return@let
            TipsConflictChecker("Overlay-${task.name}").apply {
                action = Runnable { showTask(task, this) }
                start()
                scheduleCheck()
                // Kept so that onCancel can reach the most recent checker and task.
                conflictChecker = this
                pendingTask = task
            }
        }
    }

    override fun onCancel() {
        conflictChecker?.startPolling()
        pendingTask?.cancel()
    }

    private fun showTask(task: OverlayTask, checker: TipsConflictChecker) {
        task.show()
        checker.startPolling()
    }
}
