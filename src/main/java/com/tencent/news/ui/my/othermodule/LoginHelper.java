package com.tencent.news.ui.my.othermodule;

import android.content.Context;

import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.ui.my.model.UserCenterEntry;

import rx.functions.Action0;

/**
 * Login check of a user-center entry that needs login.
 */
public class LoginHelper {

    /**
     * True when the user may go on now. Otherwise it opens the login page with the tip and
     * returns false; onLogin runs once the login succeeds. An entry limited to WeChat/QQ needs
     * a valid WeChat/QQ cookie.
     */
    public static boolean checkLogin(Context context, final Action0 onLogin, String tip, UserCenterEntry entry) {
        boolean loggedIn = entry != null && entry.loginType == UserCenterEntry.LOGIN_TYPE_WX_QQ_ONLY
                ? UserInfoManager.isQqOrWxCookieValid()
                : UserInfoManager.getUserInfo().isMainAvailable();
        if (loggedIn) {
            return true;
        }
        com.tencent.news.oauth.LoginHelper.loginWithGuideWord(new AbsLoginSubscriber() {
            @Override
            public void onLoginSuccess(String str) {
                if (onLogin != null) {
                    onLogin.call();
                }
            }
        }, tip);
        return false;
    }
}
