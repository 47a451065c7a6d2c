/*
 * Runs the stored action only when the condition handed in by the player evaluates to true. The
 * player must be set with setPlayer first; setActive then registers this object as the player's
 * behavior callback or clears it.
 */
package com.tencent.news.kkvideo.player

import com.tencent.news.video.PlayController
import com.tencent.news.video.behavior.ConditionCallback
import rx.functions.Action0

/**
 * 在播放器上注册行为，
 * 激活时把自身作为 ConditionCallback 设置给播放器，
 * 播放器回调检查条件，满足才会执行 [action]
 */
class ActionBehavior(var action: Action0) : ConditionCallback {

    private var player: PlayController? = null

    override fun checkCondition(condition: Function0<Boolean>) {
        if (condition()) {
            action.call()
        }
    }

    fun setPlayer(playController: PlayController?) {
        player = playController
    }

    /**
     * With no player set, both branches do nothing, so calling setActive before setPlayer has no
     * effect.
     */
    fun setActive(active: Boolean) {
        if (active) {
            player?.setBehaviorCallback(this)
        } else {
            player?.setBehaviorCallback(null)
        }
    }
}
