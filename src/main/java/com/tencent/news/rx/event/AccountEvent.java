/*
 * Carries an account-state event: an int event type plus a Bundle describing the account, with a
 * debug string that starts from the class's simple name. The static initializer and toString first
 * ask the patch redirector for an override, and run the local body only when none is returned.
 */
package com.tencent.news.rx.event;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 记录账户的状态
 *
 * */

public class AccountEvent {
    public static final String TAG;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29058, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            TAG = null;
        } else {
            TAG = AccountEvent.class.getSimpleName();
        }
    }

    /**
     * account 描述的登录状态的特征
     * eventType 描述的是你做的事件
     * */
    public int eventType;
    public Bundle account;

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29058, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return new StringBuilder(TAG)
            .append(" mAccount: ")
            .append(" | mEventType: ")
            .append(eventType)
            .toString();
    }

}
