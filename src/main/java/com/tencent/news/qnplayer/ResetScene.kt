package com.tencent.news.qnplayer

/**
 * Why the player is being reset: after playback completed, or a plain reset with no particular
 * cause. Passed on to the player layer and the ad companion so they can tell the two apart.
 */
enum class ResetScene {
    NONE,
    COMPLETION,
}
