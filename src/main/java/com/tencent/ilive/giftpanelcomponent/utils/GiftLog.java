/*
 * Logging entry points share redirector class id 33355, with one method index per level: 2
 * exception, 3 debug, 4 info, 5 warn and 6 detail. Each method only looks up its redirector and
 * passes its arguments on, with no local fallback, so a call has no effect for callers such as
 * NotchUtils unless a redirector is registered.
 */
package com.tencent.ilive.giftpanelcomponent.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

// 默认不输出日志，仅在热补丁重定向时生效
public class GiftLog {

    public static void logException(Exception e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33355, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, e);
        }
    }

    public static void logDebug(String TAG, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33355, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, TAG, content);
        }
    }

    public static void logInfo(String TAG, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33355, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, TAG, content);
        }
    }

    public static void logWarn(String TAG, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33355, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, TAG, content);
        }
    }

    /**
     * Unlike the other methods, the four arguments are packed into an Object array, with count and
     * total boxed as Integer.
     */
    public static void logDetail(String TAG, String itemName, int count, int total) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33355, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{TAG, itemName, Integer.valueOf(count), Integer.valueOf(total)});
        }
    }

}
