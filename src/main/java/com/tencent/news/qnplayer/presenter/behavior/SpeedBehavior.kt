/*
 * Behavior driven by press state changes that can be stopped.
 */
package com.tencent.news.qnplayer.presenter.behavior

interface SpeedBehavior : Behavior {
    fun stop()
    fun onPressStateChanged(pressed: Boolean, saveOldSpeed: Boolean)
}
