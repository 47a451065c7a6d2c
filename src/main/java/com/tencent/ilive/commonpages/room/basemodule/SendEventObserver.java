/*
 * Bridges chat-send events to BaseChatModule as an androidx lifecycle Observer. onChanged casts
 * each value to SendChatMessageEvent. handleSendEvent then sends at once with the cached user
 * info, or queries that info by the login uid and hands the event to a UserInfoCallback that
 * finishes the send. Methods defer to a redirector under id 14052 when one exists.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.pages.room.events.SendChatMessageEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SendEventObserver
        implements Observer {
    public final BaseChatModule chatModule;

    public SendEventObserver(BaseChatModule m) {
        this.chatModule = m;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14052, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, m);
        }
    }

    @Override
    public void onChanged(@Nullable Object event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14052, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, event);
            return;
        }
        // The cast lets null through, and handleSendEvent ignores it; a value of any other type
        // throws ClassCastException.
        handleSendEvent((SendChatMessageEvent) event);
    }

    public void handleSendEvent(@Nullable SendChatMessageEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14052, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, event);
            return;
        }
        if (event != null) {
            // Send right away if the user's info is cached, otherwise fetch it first
            if (this.chatModule.userInfoService.getUserInfo() != null) {
                this.chatModule.sendChatMessage(event, this.chatModule.userInfoService.getUserInfo(), event.sendType);
            } else {
                // Relies on loginService returning non-null login info; the actual send happens
                // later in the callback, not during this call.
                this.chatModule.userInfoService.queryUserInfo(this.chatModule.loginService.getLoginInfo().uid, new UserInfoCallback(this, event));
            }
        }
    }
}
