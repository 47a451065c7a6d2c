package com.tencent.news.publish

import com.tencent.news.config.rdelivery.RDConfig

/**
 * Read once on first access; later config changes are not picked up. Defaults to 128.
 */
val minKeyboardHeight by lazy { RDConfig.getInt("minKeyboardHeight", 128) }

fun minKeyboardHeight(): Int {
    return minKeyboardHeight
}
