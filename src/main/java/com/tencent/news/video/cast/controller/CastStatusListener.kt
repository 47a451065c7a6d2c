/*
 * Maps the named cast states to the integer codes that setStatus takes; connection failure and
 * disconnection share code -1, so an implementer cannot tell them apart.
 */
package com.tencent.news.video.cast.controller

interface CastStatusListener : CastControllerBinder {
    /**
     * @param status:
     *      -1: connection failed
     *      0:  connecting
     *      1:  casting
     *      2:  exited
     */
    fun setStatus(status: Int)

    fun showConnecting() {
        setStatus(0)
    }

    fun showPlaying() {
        setStatus(1)
    }

    fun showExited() {
        setStatus(2)
    }

    fun showConnectFailed() {
        setStatus(-1)
    }

    fun showDisconnected() {
        setStatus(-1)
    }
}
