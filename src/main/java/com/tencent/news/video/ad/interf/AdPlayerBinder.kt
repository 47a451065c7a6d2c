/*
 * Attaches or detaches a Playable so splash-screen events can pause it.
 */
package com.tencent.news.video.ad.interf

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.api.Playable

@Api
interface AdPlayerBinder {
    fun bindPlayer(player: Playable?)
    fun unbindPlayer(player: Playable?)
}
