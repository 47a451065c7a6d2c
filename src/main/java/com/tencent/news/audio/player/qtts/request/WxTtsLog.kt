/*
 * Holds the fixed log tag used by the fetcher's audio log lines.
 */
package com.tencent.news.audio.player.qtts.request

object WxTtsLog {
  @JvmStatic
  val logTag: String

  init {
    logTag = "NewsWxTTSFetcher"
  }
}
