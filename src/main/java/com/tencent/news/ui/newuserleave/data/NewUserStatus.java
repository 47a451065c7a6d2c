/*
 * Computes the new-user flag string for a server report: "1" for a fresh install the first time it
 * is asked, "0" otherwise. The static hasReported field records that "1" was already handed out.
 */
package com.tencent.news.ui.newuserleave.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.utils.AppUtil;

public class NewUserStatus {
    private static final String TAG = "NewUserLeave_";

    public static boolean hasReported;

    public static String getNewUserFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12358, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        String isNewsUserToServer = "0";
        LogUtil.warn(TAG, "hasReported=" + hasReported);
        if (!hasReported) {
            if (AppVersionPrefs.isNewInstall()) {
                isNewsUserToServer = "1"; //is new user, report 1
                // Latching here means later calls in this process return "0" while the field stays
                // true, even though the install is still new.
                hasReported = true;
                LogUtil.warn(TAG, "is new user to server");
            }
        }

        if (AppUtil.isDebugMode()) {
            LogUtil.warn(TAG, "isNewsUserToServer=" + isNewsUserToServer);
        }
        return isNewsUserToServer;
    }
}
