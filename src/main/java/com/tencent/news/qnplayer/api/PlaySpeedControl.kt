/*
 * Lets callers set the playback speed ratio and read the current speed.
 */
package com.tencent.news.qnplayer.api

interface PlaySpeedControl {
    fun setPlaySpeedRatio(speed: Float)

    val playSpeed: Float
}
