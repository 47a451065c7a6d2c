/*
 * Router service that reports the player as active exactly when isAutoPlayEnabled() is true,
 * evaluated again on each read.
 */
package com.tencent.news.kkvideo.player

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.serivces.ActiveStateApi

@Service
class PlayerService : ActiveStateApi {

    override val isActive: Boolean
        get() = isAutoPlayEnabled()

}
