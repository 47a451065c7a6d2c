/*
 * Lets a view report its state and hold a replaceable gesture listener.
 */
package com.tencent.news.qnplayer.ui

interface VideoControllerHolder {

    fun getViewState(): Int

    fun setController(controller: VideoGestureListener?)

    fun getController(): VideoGestureListener?
}
