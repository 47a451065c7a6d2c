/*
 * Result of sending a post: a success flag and a message, set once by the constructor and read
 * through isSuccess and getMessage.
 */
package com.tencent.news.topic.pubweibo.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class WeiboSendResult {
    public boolean success;
    public String message;

    /**
     * On the patched path both fields keep their defaults, false and null.
     */
    public WeiboSendResult(boolean success, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31533, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Boolean.valueOf(success), message});
            return;
        }
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31533, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return message;
    }

    public boolean isSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31533, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return success;
    }
}
