/*
 * Holds a single static text string. getText returns it with null turned into an empty string,
 * which also covers the case where the static initializer was redirected and text was never set.
 */
package com.tencent.news.audio.tingting.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class TingTingTextHolder {

    public static String text;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23151, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            text = "";
        }
    }

    public static String getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23151, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return StringUtil.nullToEmpty(text);
    }
}
