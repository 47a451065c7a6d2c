/*
 * Carries an untyped item list and an optional Callback2 listener, which SimpleVideoPlayer hands
 * to its core.
 */
package com.tencent.news.qnplayer

class PlayParams {
    var items: List<Any>? = null

    private var listener: Callback2? = null

    fun getListener(): Callback2? = listener

    fun setListener(listener: Callback2?) {
        this.listener = listener
    }
}
