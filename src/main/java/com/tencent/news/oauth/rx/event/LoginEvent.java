/*
 * Describes a login state change as an event object: an account string, an integer event type and
 * an optional Bundle of extras. toString formats the account and type with the class name as
 * prefix, and isKicked tests the type for the kicked case.
 */
package com.tencent.news.oauth.rx.event;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LoginEvent {

    public static final String TAG;

    static {
        // TAG is final and assigned once at the end of this block; when a redirector is registered
        // it stays null, so toString prints "null" as its prefix.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36658, (short) 5);
        String tag = null;
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 5);
        } else {
            tag = LoginEvent.class.getSimpleName();
        }
        TAG = tag;
    }

    /**
     * 原始账号
     */
    public String account;

    /**
     * 事件类型
     */
    public int eventType;

    /**
     * 事件的携带数据
     */
    public Bundle extras;

    public LoginEvent(String account, int eventType, Bundle extras) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36658, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, account, eventType, extras);
        } else {
            this.eventType = -1;
            this.account = account;
            this.eventType = eventType;
            this.extras = extras;
        }
    }

    /**
     * The type-only constructor leaves account and extras null.
     */
    public LoginEvent(int eventType) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36658, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, this, eventType);
        } else {
            this.eventType = -1;
            this.eventType = eventType;
        }
    }


    @Override
    public String toString() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36658, (short) 4);
        // A missing account prints as "null"; extras are not included.
        return patchRedirector != null ? (String)patchRedirector.redirect((short) 4, this) : TAG + " mAccount: " + account + " | mEventType: " + eventType + "";
    }

    /**
     * 账号是否被踢
     * true: 账号被踢
     * false: 账号未被踢
     */
    public boolean isKicked() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36658, (short) 3);
        // Type 4 marks a kick, e.g. new LoginEvent(4).isKicked() returns true while any other type
        // returns false.
        return patchRedirector != null ? ((Boolean)patchRedirector.redirect((short) 3, this)).booleanValue() : eventType == 4;
    }

}
