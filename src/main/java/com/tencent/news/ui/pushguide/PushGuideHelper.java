/*
 * Exposes one static lookup: isCommentPushOpen2 reads the comment push flag from
 * RemoteConfigHelper's current remote config, unless a registered redirector supplies the answer.
 */
package com.tencent.news.ui.pushguide;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;

public class PushGuideHelper {
    public static boolean isCommentPushOpen2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4016, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        return RemoteConfigHelper.getInstance().getRemoteConfig().isCommentPushOpen();
    }
}
