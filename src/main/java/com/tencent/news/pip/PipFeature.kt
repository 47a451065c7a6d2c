package com.tencent.news.pip

/**
 * 内容方对画中画行为的声明
 */
interface PipFeature {

    /**
     * 进入画中画后是否保持播放
     */
    fun shouldKeepPlaying(): Boolean = false
}
