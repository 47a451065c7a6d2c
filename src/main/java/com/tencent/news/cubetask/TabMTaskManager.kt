/*
 * Starts a repeating report timer per event when reportEnd is called and cancels it when
 * reportStart is called. reportEnd looks up the event's minimum-duration cube task, drops any
 * older timer for that event, and stores the new schedule id in pendingTasks. Each time the timer
 * fires, the tab duration is reported through CubeTaskManager.
 */
package com.tencent.news.cubetask

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.LogUtils

@Service(service = CubeTaskReporter::class, singleton = true)
class TabMTaskManager: CubeTaskReporter {

    private var scheduler = TimerTaskManager.getInstance()

    private val pendingTasks = HashMap<String, String>()  // Schedule id by event

    override fun reportStart(event: String) {
        log("onHide, cancel task of event: $event")
        scheduler.cancel(pendingTasks[event])
    }

    override fun reportEnd(event: String) {
        log("onShow $event")

        val minDurationTask = CubeTaskManager.findMinDurationTask(event)

        if (minDurationTask == null) {
            log("No cube task deploy.")
            return
        }

        log("find tabM cube task: $minDurationTask")

        // Cancelling before rescheduling keeps repeated reportEnd calls for one event from running
        // two timers at once.
        scheduler.cancel(pendingTasks[event])

        // Duration is the first delay and the period, both times 1000: a duration of 30 gives
        // 30000 and 30000, so it reports repeatedly until reportStart cancels it. A null tab_id
        // falls back to "news_news_event".
        pendingTasks[event] = scheduler.schedule({
            log("Time up, upload task: $minDurationTask")

            // 每当定时任务触发后，调用属性上报API
            CubeTaskManager.reportTabDuration(
                    minDurationTask.tab_id ?: "news_news_event",
                    minDurationTask.duration,
                    minDurationTask.event_id,
            )

        }, minDurationTask.duration * 1000, minDurationTask.duration * 1000)

    }

    private fun log(msg: String) {
        LogUtils.logInfo("TabMTaskManager", msg)
    }

}
