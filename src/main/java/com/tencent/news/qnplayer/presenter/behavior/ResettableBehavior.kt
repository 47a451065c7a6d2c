/*
 * Behavior that can be returned to its initial state.
 */
package com.tencent.news.qnplayer.presenter.behavior

interface ResettableBehavior : Behavior {
    fun reset()
}
