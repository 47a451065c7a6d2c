/*
 * Wraps the controller's zan click as a no-argument function for use as a callback.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

class ZanDoClickAction(private val controller: ControllerActions) : () -> Unit {
    override fun invoke() {
        runDoClick()
    }

    private fun runDoClick() {
        controller.performZanClick()
    }
}
