package com.tencent.news.pip.content

/**
 * Actions a PipController (detector) sends to its owner.
 */
interface PipCallback {

    fun doHide()
    fun doClose()
    fun doExpand()
}
