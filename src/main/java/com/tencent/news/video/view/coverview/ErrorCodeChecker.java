/*
 * Classifies a player error from its main code, sub code and server message. Each check returns
 * true only for one fixed code pattern that also carries a non-empty server message. Both methods
 * are static and share no state. Each first asks PatchRedirectCenter for a redirector and, when
 * one exists, returns its result instead.
 */
package com.tencent.news.video.view.coverview;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * ErrorCodeChecker 判断视频播放时遇到的错误码。
 */
public class ErrorCodeChecker {

    public static boolean isErrorCode104(int mainErrorCode, int subErrorCode, String serverErrMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18251, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{Integer.valueOf(mainErrorCode), Integer.valueOf(subErrorCode), serverErrMsg});
        }
        // True only for main code 104 with sub code 0 and a message. For example, (104, 0, null)
        // gives false because TextUtils.isEmpty treats null as empty.
        if (mainErrorCode != 104 || subErrorCode != 0 || TextUtils.isEmpty(serverErrMsg)) {
            return false;
        }

        return true;
    }

    public static boolean isErrorCode200(int mainErrorCode, int subErrorCode, String serverErrMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18251, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{Integer.valueOf(mainErrorCode), Integer.valueOf(subErrorCode), serverErrMsg});
        }
        // Main code 200 must pair with one of the three listed sub codes, and the message must be
        // non-empty; (200, 0, "x") returns false.
        if (!(mainErrorCode == 200
                && (subErrorCode == 11022115 || subErrorCode == 14020003 || subErrorCode == 14020004))
                || TextUtils.isEmpty(serverErrMsg)) {
            return false;
        }

        return true;
    }
}
