/*
 * Marked with the router's @Api annotation, it hands out the AnchorRoomOpener used to open anchor
 * rooms.
 */
package com.tencent.news.live.common.anchor

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AnchorRoomProvider {
    fun getOpener(): AnchorRoomOpener
}
