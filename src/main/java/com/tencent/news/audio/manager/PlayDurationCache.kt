/*
 * Keeps one id and duration pair, which save overwrites. getDurationById returns that duration
 * only for the same id, and only while a config switch (default true) is on.
 */
package com.tencent.news.audio.manager

import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.qnrouter.service.Services

/**
 * 缓存某个音频的播放时长；开关关闭、id 不匹配或时长无效时返回 -1。
 */
class PlayDurationCache {
    @JvmField
    var id = ""

    @JvmField
    var duration = 0.0

    fun getDurationById(id: String): Double {
        // If the config service is missing, the comparison sees null rather than true, so the
        // result is also -1.
        if (Services.get(ConfigProvider::class.java)?.getSwitch("enable_audio_no_complete_strategy", true) != true) {
            return -1.0
        }
        if (this.id != id) {
            return -1.0
        }
        if (duration <= 0) {
            return -1.0
        }

        return duration
    }

    fun save(id: String, duration: Double) {
        this.id = id
        this.duration = duration
    }
}
