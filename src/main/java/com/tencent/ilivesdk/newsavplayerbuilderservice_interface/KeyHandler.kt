/*
 * Declares a key handler that reports whether it consumed input, handles key-down events and can
 * be bound to player params, which may be null.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

import android.view.KeyEvent
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams

/**
 * 按键事件处理器
 */
interface KeyHandler {
    val isConsumed: Boolean

    /**
     * 处理按键事件
     *
     * @param event 按键事件
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    fun attachPlayer(player: PlayerParams?): Boolean
}
