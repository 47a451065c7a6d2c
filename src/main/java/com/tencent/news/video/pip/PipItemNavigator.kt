/*
 * Interface for stepping to the next or previous PIP item, null when there is none.
 */
package com.tencent.news.video.pip

/**
 * 上下集导航接口
 */
interface PipItemNavigator {
    fun next(): PipItem?
    fun previous(): PipItem?
}
