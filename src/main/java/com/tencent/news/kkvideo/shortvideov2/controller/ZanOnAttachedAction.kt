/*
 * Wraps the controller's onZanAttached call as a no-argument function for use as a callback.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

class ZanOnAttachedAction(private val controller: ControllerActions) : () -> Unit {
    override fun invoke() {
        runOnAttached()
    }

    private fun runOnAttached() {
        controller.onZanAttached()
    }
}
