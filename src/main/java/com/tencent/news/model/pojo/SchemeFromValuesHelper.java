/*
 * Static checks of a string against the scheme-from values held in remote config, fetched through
 * RemoteConfigHelper on each call. Both checks look for a redirector under id 32794 first.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;

public class SchemeFromValuesHelper {
    public SchemeFromValuesHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32794, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static boolean containsKey(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32794, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, str);
        }
        return RemoteConfigHelper.getInstance().getRemoteConfig().getSchemeFromValues().containsKey(str);
    }

    public static boolean isQQorWXorOther(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32794, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, str);
        }
        // The two literals are compared case-insensitively before the config lookup, so "WEIXIN"
        // returns true without reading the config. Any other string falls back to the same test as
        // containsKey.
        return "mobileQQPush".equalsIgnoreCase(str) || "weixin".equalsIgnoreCase(str) || RemoteConfigHelper.getInstance().getRemoteConfig().getSchemeFromValues().containsKey(str);
    }
}
