/*
 * Callbacks for the start and end of a long press.
 */
package com.tencent.news.qnplayer.ui.gesture

interface LongPressListener {

    fun onLongPress()

    fun onLongPressEnd()
}
