/*
 * Wraps a VideoTabPlayer, reading its "player_config_dark" extra as a Boolean when built.
 */
package com.tencent.news.subpage.player

import com.tencent.news.kkvideo.videotab.VideoTabPlayer

class DarkPlayerConfig(player: VideoTabPlayer) {
    init {
        (player.getExtraInfo("player_config_dark") as? Boolean)?.let { }
    }
}
