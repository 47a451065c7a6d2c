/*
 * Callback that receives integer playback position updates.
 */
package com.tencent.news.kkvideo.playlogic

interface PositionListener {
    fun updatePosition(position: Int)
}
