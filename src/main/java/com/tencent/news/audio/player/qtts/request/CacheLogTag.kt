/*
 * Shared log tag for the TTS audio cache messages.
 */
package com.tencent.news.audio.player.qtts.request

object CacheLogTag {
    const val TAG = "NewsWxTTSCache"
}
