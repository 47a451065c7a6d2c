/*
 * Pairs a text message with an int code, and withCode builds one with empty text. Both the
 * constructor and the factory defer to a PatchRedirectCenter redirector under class id 38436 when
 * one exists.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Status2 {

    public String text;

    public int code;

    public Status2(String text, int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38436, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, text, code);
            return;
        }
        this.text = text;
        this.code = code;
    }

    public static Status2 withCode(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38436, (short) 1);
        if (redirector != null) {
            // The static call has no receiver, so the boxed code is passed alone in an argument
            // array.
            return (Status2) redirector.redirect((short) 1, new Object[]{Integer.valueOf(code)});
        }
        return new Status2("", code);
    }

}
