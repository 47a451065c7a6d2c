/*
 * A showable, cancellable overlay unit; a task is unblocked unless it overrides isBlocked.
 */
package com.tencent.news.ui.overlay

interface OverlayTask {
    fun show(): Boolean

    fun cancel()

    val name: String

    fun isBlocked(): Boolean {
        return false
    }
}
