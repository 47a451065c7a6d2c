/*
 * Finishes a chat tap that needed login by opening the private message for the activity held by
 * the originating ChatClickListener.
 */
package com.tencent.news.ui.guest;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;

public class GuestLoginCallback extends AbsLoginSubscriber {
    public final ChatClickListener chatClickListener;

    public GuestLoginCallback(ChatClickListener chatClickListener) {
        this.chatClickListener = chatClickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4362, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, chatClickListener);
        }
    }

    /**
     * The result string is not read: success alone triggers the send, and no other login outcome
     * is handled here.
     */
    @Override
    public void onLoginSuccess(String result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4362, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, result);
        } else {
            GuestActivity.sendPrivateMessage(this.chatClickListener.guestActivity);
        }
    }
}
