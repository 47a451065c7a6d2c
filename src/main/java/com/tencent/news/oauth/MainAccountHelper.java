/*
 * Decides which login (QQ, WeChat, phone or an OEM account) is the main account, keyed on the
 * main-account string stored in LoginPreferences. getLoginType turns that string into an integer
 * code (QQ 0, WeChat 1, phone 6, otherwise the Huawei helper's code), and several checks compare
 * against that code before asking the matching account cache about login or expiry state.
 * getLoginUserInfo picks the user-info object for the same string and falls back to the QQ cache.
 * setLoginType and logoutByType write the main-account string back. Every method except
 * isPhoneLoginExpired first asks PatchRedirectCenter for a redirector and, when one is present,
 * hands the call to it instead of running its own body.
 */
package com.tencent.news.oauth;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WxUserInfoImpl;
import com.tencent.news.oem.OemSplashAlertUtil;
import com.tencent.news.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

public class MainAccountHelper {

    /**在以下情况，QQ不会成为主帐号*/
    public static boolean canQQBeMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // Returns true only while the current main user info reports itself unavailable, so QQ can
        // take the main slot only when no usable main account holds it.
        boolean z = !getLoginUserInfo().isMainAvailable();
        LogUtils.logInfo("MainAccountHelper", "canQQBeMainAccount: " + z);
        return z;
    }

    /**在以下情况，微信不会成为主帐号*/
    public static boolean canWeiXinBeMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        // Same rule as for QQ: WeChat may become main only when the user info from
        // getLoginUserInfo is not available.
        boolean z = !getLoginUserInfo().isMainAvailable();
        LogUtils.logInfo("MainAccountHelper", "canWeiXinBeMainAccount: " + z);
        return z;
    }

    public static int getLoginType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9);
        }
        // Matching is case-insensitive, so "wx" and "WX" both give 1; any other or empty string
        // falls through to the Huawei helper's code.
        String mainAccount = LoginPreferences.getMainAccount();
        if ("WX".equalsIgnoreCase(mainAccount)) {
            return 1;
        }
        if ("QQ".equalsIgnoreCase(mainAccount)) {
            return 0;
        }
        if ("PHONE".equalsIgnoreCase(mainAccount)) {
            return 6;
        }
        return OemLoginHelper.getHuaweiLoginType();
    }

    @NotNull
    public static UserInfo getLoginUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 10);
        if (redirector != null) {
            return (UserInfo) redirector.redirect((short) 10);
        }
        String mainAccount = LoginPreferences.getMainAccount();
        UserInfo userInfo = null;
        // The Huawei OEM check runs before the stored string is looked at, so on such builds the
        // OEM account is used whatever the main account says. Unlike getLoginType, the comparisons
        // below are case-sensitive, so "wx" reaches the QQ fallback here.
        if (OemLoginHelper.isHuaweiOem()) {
            userInfo = OemAccountFacade.getUserInfo();
        } else if ("QQ".equals(mainAccount)) {
            userInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        } else if ("WX".equals(mainAccount)) {
            userInfo = WxUserInfoImpl.getsInstance();
        } else if ("PHONE".equals(mainAccount)) {
            userInfo = PhoneUserInfoImpl.INSTANCE;
        }
        // The QQ cache covers both an unmatched string and a null result from any branch above.
        return userInfo != null ? userInfo : QQUserInfoCache.getInstance().getQQUserInfo();
    }

    public static String getHeadImgUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15);
        }
        // Defaults to an empty string; a URL is read from the WeChat preferences only when the
        // user info is present, available and the login type is 1.
        String str = "";
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null && userInfo.isMainAvailable() && getLoginType() == 1) {
            WeiXinUserInfo userInfo2 = WeixinSpHelper.getUserInfo();
            if (userInfo2 != null) {
                str = userInfo2.getHeadimgurl();
            }
        }
        return str;
    }

    /**
     * oem版本判断账号是否有效
     *
     * @return OEM账号存在且可用时为true
     */
    public static boolean isOemMainAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6);
        }
        // A missing OEM account for the detected oemType counts as unavailable rather than
        // reaching getUserInfo().
        BaseUserInfoHolder oemAccount = OemAccountFacade.getOemAccount(OemDetector.oemType);
        if (oemAccount == null) {
            return false;
        }
        return oemAccount.getUserInfo().isMainAvailable();
    }

    public static boolean isPhoneMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        // The string test runs first, so UserInfoManager.getUserInfo() is only consulted when the
        // main account is phone.
        return "PHONE".equalsIgnoreCase(LoginPreferences.getMainAccount()) && UserInfoManager.getUserInfo().isMainAvailable();
    }

    /**
     * 当前主登录帐号是否为微信或QQ, 并且可用
     */
    public static boolean isWxOrQqMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        return ("WX".equalsIgnoreCase(LoginPreferences.getMainAccount()) || "QQ".equalsIgnoreCase(LoginPreferences.getMainAccount())) && UserInfoManager.getUserInfo().isMainAvailable();
    }

    public static boolean isQqLoginValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        // True when the login type is QQ and the QQ cache reports a login, with no check on
        // expiry.
        return getLoginType() == 0 && QQUserInfoCache.getInstance().isLoggedIn();
    }

    public static boolean isQqMainAccountReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13);
        }
        // Requires a QQ main login that is logged in and expired by either the QQ expiry flag or
        // the WT login flag; a QQ login with neither flag set gives false.
        return getLoginType() == 0 && QQUserInfoCache.getInstance().isLoggedIn() && (QQUserInfoCache.getInstance().isQQExpired() || QQUserInfoCache.getInstance().isWtLoginExpired());
    }

    public static boolean isWeiXinLoginValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        // Returns true only for a WeChat main account whose refresh token the WeChat preferences
        // mark as expired.
        return getLoginType() == 1 && WeixinSpHelper.isRefreshTokenExpired();
    }

    public static boolean isWeiXinMainAccountReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        // True only for a WeChat main account for which WeixinSpHelper reports a token error other
        // than expiry.
        return getLoginType() == 1 && WeixinSpHelper.isTokenOtherError();
    }

    /**
     * 手机号主帐号登录已过期
     */
    public static boolean isPhoneLoginExpired() {
        // Requires login type 6, a logged-in phone user and the phone expired-error flag together.
        return getLoginType() == 6 && PhoneUserInfoImpl.INSTANCE.isLogin() && PhoneUserInfoImpl.INSTANCE.isExpiredError();
    }

    public static void logoutByType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(i)});
            return;
        }
        // Only the account currently acting as main is logged out; a type that differs from
        // getLoginType() leaves preferences untouched. Example: with main "WX" (type 1),
        // logoutByType(0) returns at once.
        if (i != getLoginType()) {
            return;
        }
        // Types 1, 4 and 6 only clear the main-account string; type 0 also clears the stored main
        // QQ uin; any other type does nothing.
        if (i != 0) {
            if (i != 1 && i != 4 && i != 6) {
                return;
            }
            LoginPreferences.saveMainAccount2("");
        } else {
            LoginPreferences.saveMainAccount2("");
            QQUserInfoCache.saveMainUin("");
        }
    }

    public static void setLoginType(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34431, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, str);
            return;
        }
        // On a Huawei OEM channel the string is saved without the can-be-main checks below.
        if (OemSplashAlertUtil.isOemChannel() && OemLoginHelper.isHuaweiOem()) {
            LoginPreferences.saveMainAccount2(str);
            return;
        }
        // WeChat or QQ is refused while the current main account is still available; other strings
        // such as "PHONE" or an empty string are saved without any check.
        if ("WX".equalsIgnoreCase(str) && !canWeiXinBeMainAccount()) {
            return;
        }
        if ("QQ".equalsIgnoreCase(str) && !canQQBeMainAccount()) {
            return;
        }
        LoginPreferences.saveMainAccount2(str);
    }
}
