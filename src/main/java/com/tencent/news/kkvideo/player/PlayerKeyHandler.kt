/*
 * Player key-handling contract; both key callbacks return false by default, meaning the event is
 * not consumed.
 */
package com.tencent.news.kkvideo.player

import android.view.KeyEvent

interface PlayerKeyHandler {
    fun onKeyDown(keyCode: Int , event: KeyEvent?): Boolean = false

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = false

    /**
     * The only member implementers must provide.
     */
    fun isPlaying(): Boolean
}
