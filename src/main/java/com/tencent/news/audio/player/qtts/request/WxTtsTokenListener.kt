/*
 * Reports whether a TTS token request succeeded or failed.
 */
package com.tencent.news.audio.player.qtts.request

interface WxTtsTokenListener {
    fun onSuccess()
    fun onError()
}
