/*
 * Wraps cancelZanAnimation as a no-argument function that posts it to the TaskBridge dispatcher
 * rather than calling it inline.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import com.tencent.news.task.entry.TaskBridge

class ZanPlayCancelAnimationAction(private val controller: ControllerActions) : () -> Unit {
    override fun invoke() {
        runCancelAnimation()
    }

    private fun runCancelAnimation() {
        TaskBridge.getDispatcher().post { controller.cancelZanAnimation() }
    }
}
