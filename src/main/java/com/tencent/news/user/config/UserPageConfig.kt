/*
 * Reads the om_page_video_show_liketab2 switch once, defaulting to true, then returns the cached
 * value.
 */
package com.tencent.news.user.config

import com.tencent.news.config.rdelivery.RDConfig

private val omPageVideoShowLikeTab2: Boolean by lazy {
    RDConfig.getLegacySwitch("om_page_video_show_liketab2", true)
}

fun isOmPageVideoShowLikeTab2(): Boolean {
    return omPageVideoShowLikeTab2
}
