/*
 * Returns the logged-in user's id, or "" when there is no user info or its main login is not
 * available, so the local path never returns null.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.utils.text.StringUtil;

public class AttentionUserHelper {
    public static String getCurrentUserId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34662, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null && userInfo.isMainAvailable()) {
            // Re-reads UserInfoManager.getUserInfo() instead of using the local copy, and
            // nullToEmpty turns a missing id into "".
            return StringUtil.nullToEmpty(UserInfoManager.getUserInfo().getUserId());
        }
        return "";
    }
}
