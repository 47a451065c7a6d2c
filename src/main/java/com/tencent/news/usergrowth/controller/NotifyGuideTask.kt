/*
 * Runs from the dispatcher after start posts it. It applies the push frequency check first, then
 * scheduleShow.
 */
package com.tencent.news.usergrowth.controller

import android.content.Context
import com.tencent.news.task.NamedPriorityTask

/**
 * 按顺序依次执行频率调整、弹窗显示。
 */
class NotifyGuideTask(
    private val context: Context
) : NamedPriorityTask("NotifyGuide") {

    override fun run() {
        val controller = NotifyGuideController.instance
        NotifyGuideController.runPushFrequencyCheck(controller)
        controller.scheduleShow(context)
    }
}
