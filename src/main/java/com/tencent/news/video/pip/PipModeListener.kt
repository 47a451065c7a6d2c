package com.tencent.news.video.pip

/**
 * 画中画模式切换监听器
 */
interface PipModeListener {
    /**
     * 进入画中画模式
     */
    fun enterPipMode()

}
