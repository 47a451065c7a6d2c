/*
 * Integer codes for ad interaction types; zero means no interaction.
 */
package com.tencent.news.core.tads.model.interact

object AdInteractType {
    const val NONE: Int = 0

    /**
     * 视频异常素材，用于上报视频异常
     */
    const val BROKEN_VIDEO = 995

    // 游戏礼包
    const val GAME_PACK = 996

    const val ANY_COUNSEL: Int = 997
}
