/*
 * Resolves the scheme-from value for a detail callback; without a redirector it ignores the
 * callback and returns an empty string.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SchemeFromUtil {
    public static String resolveSchemeFrom(VideoDetailCallback videoDetailCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29199, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, videoDetailCallback);
        }
        return "";
    }
}
