/*
 * Holds a deep link URL and channel together with a response head carrying a code and a message.
 * Both classes are Serializable so they can be passed around in serialized form.
 */
package com.tencent.news.module.deeplink;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class DeepLink implements Serializable {

    public String deeplinkUrl;
    public String channel;
    public RspHead rspHead;

    /**
     * The constructors only hand off to a redirector when one exists; every field starts at null
     * or zero.
     */
    public DeepLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14861, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class RspHead implements Serializable {
        public int code;
        public String msg;

        public RspHead() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14860, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
