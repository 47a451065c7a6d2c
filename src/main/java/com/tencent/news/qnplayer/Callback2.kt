/*
 * Single-method callback with no arguments, passed as a listener through PlayParams.
 */
package com.tencent.news.qnplayer

/**
 * 播放器回调
 */
fun interface Callback2 {
    fun onCallback()
}
