package com.tencent.news.pip.content

/**
 * Actions a PipDetector sends to its owner.
 */
interface PipCallback {

    fun doHide()
    fun doClose()
    fun doExpand()
}
