package com.tencent.news.audio.tingting

import com.tencent.news.model.pojo.Item

/**
 * 停停 音频即将播放
 */
data class TingTingPlayPreAudioEvent(val item: Item)
