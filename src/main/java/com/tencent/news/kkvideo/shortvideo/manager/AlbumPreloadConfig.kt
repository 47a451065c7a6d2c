/*
 * Reads the album preload trigger once from RDConfig, defaulting to 3.
 */
package com.tencent.news.kkvideo.shortvideo.manager

import com.tencent.news.config.rdelivery.RDConfig

object AlbumPreloadConfig {

    val albumPreloadTrigger: Int

    init {
        albumPreloadTrigger = RDConfig.getInt("tag_album_preload_trigger", 3)
    }

}
