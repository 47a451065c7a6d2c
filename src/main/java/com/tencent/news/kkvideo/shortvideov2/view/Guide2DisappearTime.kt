/*
 * Lazily converts the remote guide2DisappearTime setting from seconds to milliseconds.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 关注视频引导气泡消失的时间（毫秒）
 */
internal val guide2DisappearTime: Long by lazy {
    // With the default of 3 seconds, the result is 3000 ms.
    1000 * RDConfig.getLong("guide2DisappearTime", 3L)
}
