/*
 * Completes a chat send that was waiting on a user-info lookup; SendEventObserver creates one
 * instance per pending event. When the lookup succeeds, onSuccess stores the result in the chat
 * module's user-info service and then sends the saved event with its own sendType. Methods defer
 * to a redirector under id 14051 when one exists.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilive.pages.room.events.SendChatMessageEvent;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserInfoCallback
        implements UserInfoService.UserInfoCallback {
    public final SendChatMessageEvent event;
    public final SendEventObserver observer;

    public UserInfoCallback(SendEventObserver sendEventObserver, SendChatMessageEvent sendChatMessageEvent) {
        this.observer = sendEventObserver;
        this.event = sendChatMessageEvent;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14051, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, sendEventObserver, sendChatMessageEvent);
        }
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14051, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, userInfo);
            return;
        }
        // Caching the result first means later events find getUserInfo non-null, so
        // SendEventObserver sends them straight away without another query.
        this.observer.chatModule.userInfoService.setUserInfo(userInfo);
        this.observer.chatModule.sendChatMessage(this.event, userInfo, this.event.sendType);
    }

    @Override
    public void onFail(boolean b, int i, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14051, (short) 3);
        if (redirector != null) {
            // The call does not return, but nothing follows it: on failure the pending event is
            // dropped and no retry is made.
            redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(b), Integer.valueOf(i), s});
        }
    }
}
