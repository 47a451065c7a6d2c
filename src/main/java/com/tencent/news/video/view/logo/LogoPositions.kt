/*
 * Maps three integer keys to pairs of player misc ids, exposed as a static field for Java callers.
 */
package com.tencent.news.video.view.logo

import com.tencent.news.biz.qnplayer.PlayerMiscIds

object LogoPositions {
    @JvmStatic
    val logoPositions: Map<Int, Pair<Int, Int>> = mapOf(
        27 to (PlayerMiscIds.playerMiscId6 to PlayerMiscIds.playerMiscId5),
        29 to (PlayerMiscIds.playerMiscId1 to PlayerMiscIds.playerMiscId2),
        28 to (PlayerMiscIds.playerMiscId4 to PlayerMiscIds.playerMiscId3)
    )
}
