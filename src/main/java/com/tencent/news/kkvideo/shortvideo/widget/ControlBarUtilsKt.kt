/*
 * Null-safe shortcuts on ControlBar: each does nothing when the receiver is null and otherwise
 * forwards one call.
 */
package com.tencent.news.kkvideo.shortvideo.widget

fun ControlBar?.hideControls() {
    this?.setControlsVisible(false)
}

fun ControlBar?.showControls() {
    this?.setControlsVisible(true)
}

fun ControlBar?.setProgress(fraction: Float) {
    this?.setProgressFraction(fraction)
}
