/*
 * Declares start and progress callbacks; ProgressTracker implements both to measure played time.
 */
package com.tencent.news.video.videoprogress

interface ProgressListener {
    fun onStart()

    fun onProgress()
}
