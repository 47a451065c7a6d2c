package com.tencent.news.forceupdate

/**
 * Receives each download state change; the progress value only matters for Downloading.
 */
interface StateListener {
    /**
     * 设置状态
     *
     * @param state State
     * @param progress Int
     */
    fun setState(state: State, progress: Int = 100)
}
