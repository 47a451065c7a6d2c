/*
 * Declares a single callback that reports whether poetry playback is running.
 */
package com.tencent.news.poetry.interfaces

interface PoetryStateListener {
    fun onStateChanged(isRuning: Boolean)
}
