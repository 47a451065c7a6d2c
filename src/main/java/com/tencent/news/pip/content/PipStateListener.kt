/*
 * Listener with no-op defaults, so implementers override only the transitions they need.
 */
package com.tencent.news.pip.content

interface PipStateListener {

    fun onEnterPip() {}

    fun onExitPip() {}
}
