/*
 * Supplies Huawei login credentials to web requests, built from the account map held by
 * HuaweiAccountStore. getCookieStr formats the access token, open id and a fixed client id as a
 * cookie header, and getUrlParamStr formats them as query parameters. setCookie writes the same
 * values into a QNCookieManager for one URL. Each of these returns null, an empty string or
 * nothing when no account map is stored. saveAccountInfo and logout pair the store with the main
 * account state, and checkUserState decides whether this holder applies on the current device.
 */
package com.tencent.news.oauth.oem.huawei;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.webview.api.QNCookieManager;

import java.util.HashMap;

public class HuaweiCookieHelper extends BaseUserInfoHolder {
    public HuaweiCookieHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static void logout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        // Clears the stored map before telling MainAccountHelper to log out type 4, the same type
        // code HuaweiLoginHelper passes to its success and failure handlers.
        HuaweiAccountStore.clearAccountInfo();
        MainAccountHelper.logoutByType(4);
    }

    public static HashMap getAccountInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 10);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 10);
        }
        // Returns the store's cached map, which is decoded from preferences only on the first call
        // or after a clear.
        return HuaweiAccountStore.loadAccountInfo();
    }

    public static void saveAccountInfo(HashMap hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, hashMap);
            return;
        }
        // A null map is ignored entirely, so the login type is not marked as HUAWEI when nothing
        // was stored.
        if (hashMap == null) {
            return;
        }
        HuaweiAccountStore.saveAccountInfo(hashMap);
        // Set only after the map has been handed to the store.
        MainAccountHelper.setLoginType("HUAWEI");
    }

    @Override
    public String getCookieStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        HashMap accountInfo = getAccountInfo();
        // With no stored account this returns null, not an empty string as getUrlParamStr does.
        if (accountInfo == null) {
            return null;
        }
        // Example: token abc and open id u1 give "hw_access_token=abc; hw_open_id=u1;
        // hw_client_id=" followed by the client id constant and "; ".
        StringBuilder sb = new StringBuilder();
        sb.append("hw_access_token");
        sb.append("=");
        sb.append(HuaweiUserInfoParser.getAccessToken(accountInfo));
        sb.append("; ");
        sb.append("hw_open_id");
        sb.append("=");
        sb.append(HuaweiUserInfoParser.getUserId(accountInfo));
        sb.append("; ");
        sb.append("hw_client_id");
        sb.append("=");
        sb.append("<HW_CLIENT_ID>");
        sb.append("; ");
        // The isHmsLogin=true entry is added only when the app runs in debug mode and the
        // enable_hw_hms_login preference is on; both must hold.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_hw_hms_login", false)) {
            sb.append("isHmsLogin");
            sb.append("=");
            sb.append(true);
            sb.append(";");
        }
        return sb.toString();
    }

    @Override
    public String getUrlParamStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        HashMap accountInfo = getAccountInfo();
        if (accountInfo == null) {
            // An empty string lets callers append the result to a URL without checking it first.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each pair starts with "&", so the result is meant to follow an existing query. With
        // token abc and id u1 it reads "&hw_access_token=abc&hw_open_id=u1&hw_client_id=" plus the
        // client id constant.
        sb.append("&");
        sb.append("hw_access_token");
        sb.append("=");
        sb.append(HuaweiUserInfoParser.getAccessToken(accountInfo));
        sb.append("&");
        sb.append("hw_open_id");
        sb.append("=");
        sb.append(HuaweiUserInfoParser.getUserId(accountInfo));
        sb.append("&");
        sb.append("hw_client_id");
        sb.append("=");
        sb.append("<HW_CLIENT_ID>");
        return sb.toString();
    }

    @Override
    public void setCookie(QNCookieManager qNCookieManager, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, qNCookieManager, str);
            return;
        }
        // A missing manager or a missing account map makes this a no-op, so no partial cookie set
        // is written.
        if (qNCookieManager == null) {
            return;
        }
        HashMap accountInfo = getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        // Each value goes in as its own cookie on the same URL. logintype comes from
        // OemLoginHelper rather than the account map, and it appears only here, not in
        // getCookieStr.
        qNCookieManager.setCookie(str, "hw_client_id=<HW_CLIENT_ID>; ");
        qNCookieManager.setCookie(str, "hw_open_id=" + HuaweiUserInfoParser.getUserId(accountInfo) + "; ");
        qNCookieManager.setCookie(str, "hw_access_token=" + HuaweiUserInfoParser.getAccessToken(accountInfo) + "; ");
        qNCookieManager.setCookie(str, "logintype=" + OemLoginHelper.huaweiLoginType + ";");
    }

    @Override
    public UserInfo getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 2);
        if (redirector != null) {
            return (UserInfo) redirector.redirect((short) 2, this);
        }
        // Returns the shared HuaweiUserInfoImpl instance whatever the stored state.
        return HuaweiUserInfoImpl.getInstance();
    }

    @Override
    public boolean checkUserState(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, i);
        }
        // All three must hold: OemDetector reports a Huawei device, the code is in the
        // isSupportedCode list, and DeviceBrandUtil does not report Honor. For example, code 12 on
        // a Honor device gives false.
        return OemDetector.isHuaweiDevice() && isSupportedCode(i) && !DeviceBrandUtil.isHonor();
    }

    public static boolean isSupportedCode(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34553, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{Integer.valueOf(i)});
        }
        // Exactly eight codes are accepted; any other value, including 0 or a negative, returns
        // false.
        return i == 44 || i == 12 || i == 13 || i == 74 || i == 2 || i == 45 || i == 103 || i == 24;
    }
}
