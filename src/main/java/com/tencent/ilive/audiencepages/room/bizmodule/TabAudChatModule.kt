/*
 * Gives AudChatModule the chat list gravity stored in EventBus.chatListGravity, read fresh on each
 * call, unless a redirector returns the value instead.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.livesdk.minisdkdepend.EventBus
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

public class TabAudChatModule : AudChatModule() {
    override fun getChatListGravity2(): Int {
        val redirector = PatchRedirectCenter.getRedirector(13564, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return EventBus.chatListGravity
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(13564, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
