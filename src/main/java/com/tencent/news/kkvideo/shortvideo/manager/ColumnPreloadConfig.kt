/*
 * Reads the column preload trigger once from RDConfig, defaulting to 3.
 */
package com.tencent.news.kkvideo.shortvideo.manager

import com.tencent.news.config.rdelivery.RDConfig

object ColumnPreloadConfig {

    val columnPreloadTrigger: Int

    init {
        columnPreloadTrigger = RDConfig.getInt("tag_column_preload_trigger", 3)
    }
}
