/*
 * Registers as the AnchorRoomProvider service; each getOpener call builds and returns a new
 * IAnchorSdkServiceImpl.
 */
package com.tencent.news.ilive.anchor

import com.tencent.news.live.common.anchor.AnchorRoomOpener
import com.tencent.news.live.common.anchor.AnchorRoomProvider
import com.tencent.news.qnrouter.annotation.Service

@Service
class AnchorSdkServiceProvider : AnchorRoomProvider {

    override fun getOpener(): AnchorRoomOpener {
        return IAnchorSdkServiceImpl()
    }
}
