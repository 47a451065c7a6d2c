/*
 * Holds a boolean flag behind Toggleable.isEnabled, publishing a FlagState on the default RxBus
 * only when a set changes its value.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.FlagState
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.Toggleable
import com.tencent.news.rx.RxBus

class PlaybackStateHolder : Toggleable{
    var state: Boolean = false
    override var isEnabled: Boolean
        get() = state
        set(enabled) {
            if (state != enabled) {
                state = enabled
                RxBus.getDefault().publish(FlagState(state))
            }
        }

    /**
     * Writes state directly, so no FlagState is published.
     */
    fun reset() {
        state = false
    }
}
