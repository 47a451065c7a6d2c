/*
 * Receives count-down progress as milliseconds remaining on each tick, and its cancellation.
 */
package com.tencent.news.kkvideo.shortvideov2.view

interface CountdownListener {
    fun onTick(millisUntilFinished: Int)

    fun onCancel()
}
