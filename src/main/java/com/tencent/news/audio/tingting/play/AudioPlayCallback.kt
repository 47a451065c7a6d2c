/*
 * Callback pair that reports whether an audio play attempt succeeded or failed.
 */
package com.tencent.news.audio.tingting.play

interface AudioPlayCallback {
    fun onSuccess()
    fun onFail()
}
