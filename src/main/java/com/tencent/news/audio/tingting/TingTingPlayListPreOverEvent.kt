package com.tencent.news.audio.tingting

/**
 * 停停 列表loop播放 即将结束
 */
data class TingTingPlayListPreOverEvent(val channel: String)
