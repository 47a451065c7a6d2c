/*
 * Wraps an Action0 so that runIfIdle calls it only while the player is not in its waiting state.
 */
package com.tencent.news.video.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.video.PlayController
import rx.functions.Action0

/**
 * 条件动作
 */
class ConditionalAction(
    private val player: PlayController,
    private val action: Action0
) {

    fun runIfIdle() {
        // A non-null patch redirector takes over the whole call, and the waiting-state check is
        // skipped.
        val redirector = PatchRedirectCenter.getRedirector(17545, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        if (!player.isWaitingState) {
            action.call()
        }
    }
}
