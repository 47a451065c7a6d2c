/*
 * Receives playback and buffered progress as longs, and current and total time as nullable text.
 */
package com.tencent.news.video.view.widget

interface VideoProgressCallback {

    fun setSeekBarProgress(current: Long, duration: Long, buffedProgress: Long, buffedDuration: Long)

    fun timeLine(timeNow: String?, timeTotal: String?)
}
