/*
 * Answers the isCpPageUser check for a UserPageInfo. When a patch redirector is registered for its
 * slot, that redirector supplies the answer; otherwise the result is always false, whatever the
 * page info holds.
 */
package com.tencent.news.mine.activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class MineActivityUtils {
    public static boolean isCpPageUser(UserPageInfo userPageInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29050, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, userPageInfo);
        }
        return false;
    }
}
