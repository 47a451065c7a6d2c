/*
 * Decides, after the picture-in-picture content is hidden, whether the widget expands back or
 * closes. hide() hides the widget, then either schedules applyState 2000 ms later or, when
 * suspended, applies it at once. cancelPending() and suspend() both mark the controller suspended
 * and run any pending decision immediately: cancelPending chooses expand and suspend chooses
 * close. resume() clears the suspension so the next hide() waits again.
 */
package com.tencent.news.pip.content

import com.tencent.news.extension.SchedulerDispatch

internal class PipAutoHideController(widget: PipCallback): PipController(widget) {

    private var pendingHide: DelayedHide? = null

    private var suspended = false

    /**
     * Picks doClose over doExpand in applyState; only suspend() sets it and cancelPending() clears
     * it.
     */
    private var closeRequested = false

    override fun resume() {
        suspended = false
    }

    /**
     * Any earlier pending task is dropped and cleared. If the controller is not
     * suspended, the decision is delayed by 2000 ms; if it is suspended, it is applied right away.
     */
    override fun hide() {
        pendingHide?.let(SchedulerDispatch::postToEntryQueue)
        pendingHide = null
        widget.doHide()
        if (!suspended) {
            pendingHide = DelayedHide().postDelayed()
        } else {
            applyState()
        }
    }

    override fun cancelPending(): Boolean {
        suspended = true
        closeRequested = false
        // Returns true exactly when a decision was pending; cancel() has then already run it, and
        // because closeRequested was just cleared, it ran as an expand.
        return pendingHide?.cancel() != null
    }

    override fun suspend() {
        suspended = true
        // Set before cancel() so the pending decision runs as a close, and so a later hide()
        // closes at once.
        closeRequested = true
        pendingHide?.cancel()
    }

    private fun applyState() {
        if (!closeRequested) {
            widget.doExpand()
        } else {
            widget.doClose()
        }
    }

    private inner class DelayedHide: Runnable {
        override fun run() {
            this@PipAutoHideController.applyState()
        }

        /**
         * Runs the decision now instead of waiting, then clears the controller's reference to this
         * task.
         */
        internal fun cancel() {
            SchedulerDispatch.postToEntryQueue(this)
            run()
            pendingHide = null
        }

        internal fun postDelayed(): DelayedHide {
            SchedulerDispatch.postDelayed(this, 2000)
            return this
        }
    }


}
