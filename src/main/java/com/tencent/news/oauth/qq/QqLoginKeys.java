/*
 * Picks the request parameter names for the QQ user id and session key: uin and skey while
 * LoginPreferences reports wtlogin in use, otherwise openid and kp_accesstoken. Each getter first
 * asks PatchRedirectCenter for a redirector and, when one is registered, returns its result
 * instead.
 */
package com.tencent.news.oauth.qq;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;

public class QqLoginKeys {
    public static String getUinKey() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34613, (short) 2);
        if (patchRedirector != null) {
            return ((String) (patchRedirector.redirect((short) 2)));
        }
        else {
            return LoginPreferences.isUseWtloginNow() ? "uin" : "openid";
        }
    }
    
    public static String getSkeyKey() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34613, (short) 3);
        if (patchRedirector != null) {
            return ((String) (patchRedirector.redirect((short) 3)));
        }
        else {
            return LoginPreferences.isUseWtloginNow() ? "skey" : "kp_accesstoken";
        }
    }
}
