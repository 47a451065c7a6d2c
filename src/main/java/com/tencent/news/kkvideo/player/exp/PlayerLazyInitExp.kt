/*
 * Decides whether the player controller is initialised lazily by combining a client experiment
 * level with a remote switch.
 */
@file:JvmName("PlayerLazyInitExp")

package com.tencent.news.kkvideo.player.exp

import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 延迟初始化PlayerController
 */

val lazyInitLevel: Int
    get() = ClientExpHelper.getSplashLazyInitPlayer()

/**
 * 实验值小于 0 时取远端配置（为 1 时开启），否则实验值 >= 2 时播放器懒加载
 */
val isLazyInitEnabled: Boolean
    @JvmName("isEnabled") get() {
        val lazyInitLevel = lazyInitLevel
        // For example, level -1 defers to the remote key enablePlayerLazyInit (default argument 1,
        // so enabled); level 0 or 1 disables lazy init; level 2 or higher enables it.
        return if (lazyInitLevel < 0) {
            RemoteValueConfig.getRemoteInt("enablePlayerLazyInit", 1) == 1
        } else lazyInitLevel >= 2
    }
