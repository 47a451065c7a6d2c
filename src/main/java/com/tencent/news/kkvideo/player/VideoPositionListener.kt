/*
 * Position callback with an empty default body, so implementers override it only when they need
 * updates.
 */
package com.tencent.news.kkvideo.player

interface VideoPositionListener {
    fun onVideoPositionChange(videoType: Int, currentPosition: Int, duration: Int) {}
}
