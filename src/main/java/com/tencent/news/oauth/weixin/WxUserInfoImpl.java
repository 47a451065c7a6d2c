/*
 * Presents the stored WeChat login as a UserInfo and CookieProvider. It reads OAuth tokens and
 * profile data from WeixinSpHelper on every call instead of keeping them in fields.
 * isMainAvailable, isMainLogin, getSex and getUserCacheKey first check
 * LoginPreferences.isWeixinLogout and report false, "0" or an empty value after a WeChat logout.
 * The cookie string, URL parameter string, auth-token map and setCookie each emit the appid,
 * openid and token values in their own format, and only when the stored OAuth reports hasLogin.
 * Every method first asks PatchRedirectCenter for a redirector and, when one is returned, hands
 * the call to it.
 */
package com.tencent.news.oauth.weixin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoProviderHolder;
import com.tencent.news.oauth.common.CookieProvider;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.webview.api.QNCookieManager;

import java.util.HashMap;

public class WxUserInfoImpl extends UserInfo implements CookieProvider {
    private static final long serialVersionUID = -1366210779063843552L;
    /**
     * Cookie and parameter prefixes ending in "="; values are appended directly after them, and
     * getAuthToken passes them through filterEqualSign to form its map keys.
     */
    private static final String APPID = "appid=";
    private static final String ACCESS_TOKEN = "access_token=";
    private static final String OPEN_ID = "openid=";
    private static final String REFRESH_TOKEN = "refresh_token=";
    private static final String UNION_ID = "unionid=";

    public WxUserInfoImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Created lazily by getsInstance and shared afterwards.
     */
    private static WxUserInfoImpl sInstance;

    /**
     * Lazily creates the single shared instance; the method lock and the inner class lock both
     * guard the null checks, so only one instance is built.
     */
    public static synchronized WxUserInfoImpl getsInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 2);
        if (redirector != null) {
            return (WxUserInfoImpl) redirector.redirect((short) 2);
        }
        if (sInstance == null) {
            synchronized (WxUserInfoImpl.class) {
                if (sInstance == null) {
                    sInstance = new WxUserInfoImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isMainAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Logout wins: after a WeChat logout the result is false whatever the tokens say.
        // Otherwise a non-empty news token defers to NewsTokenManager.isLoggedIn, and the stored
        // OAuth availability decides only when there is no news token.
        if (!LoginPreferences.isWeixinLogout()) {
            if (!TextUtils.isEmpty(NewsTokenManager.getNewsToken())) {
                return NewsTokenManager.isLoggedIn();
            }
            return isAvailable();
        }
        return false;
    }

    @Override
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Unlike isMainAvailable, this ignores both the logout flag and the news token and reports
        // only the stored OAuth availability.
        return WeixinSpHelper.getOAuth().isAvailable();
    }

    @Override
    public boolean isMainLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        if (!LoginPreferences.isWeixinLogout()) {
            // Uses hasLogin of the stored OAuth rather than isAvailable, so the result can differ
            // from isMainAvailable.
            return WeixinSpHelper.getOAuth().hasLogin();
        }
        return false;
    }

    @Override
    public String getShowOutHeadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        WeiXinUserInfo info = WeixinSpHelper.getUserInfo();
        return info != null ? info.getHeadimgurl() : "";
    }

    @Override
    public String getAccessToken() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        // A missing OAuth yields an empty string rather than null; getOpenId below follows the
        // same rule.
        return oAuth != null ? oAuth.getAccess_token() : "";
    }

    @Override
    public String getOpenId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        return oAuth != null ? oAuth.getOpenid() : "";
    }

    @Override
    public String getShowOutHeadName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        WeiXinUserInfo info = WeixinSpHelper.getUserInfo();
        return info != null ? info.getNickname() : "";
    }

    @Override
    public String getSex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Returns "0" after logout or when no user info is stored; otherwise reads the stored user info.
        if (!LoginPreferences.isWeixinLogout()) {
            WeiXinUserInfo info = WeixinSpHelper.getUserInfo();
            return info != null ? info.getSex() : "0";
        }
        return "0";
    }

    @Override
    public String getUserCacheKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        if (!LoginPreferences.isWeixinLogout()) {
            // The openid serves as the cache key, and getEncodeUinOrOpenid returns this same
            // value.
            return WeixinSpHelper.getOAuth().getOpenid();
        }
        return "";
    }

    @Override
    public String getEncodeUinOrOpenid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return getUserCacheKey();
    }

    @Override
    public String getCookieStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // Every entry ends with "; ". With a WeChat login the result reads "access_token=A;
        // refresh_token=R; appid=<id>; unionid=U; openid=O; ". Without one, it is either just the
        // openid entry or empty.
        StringBuilder cookie = new StringBuilder();
        final WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        if (oAuth != null && oAuth.hasLogin()) {
            cookie.append(ACCESS_TOKEN).append(oAuth.getAccess_token()).append("; ");
            cookie.append(REFRESH_TOKEN).append(oAuth.getRefresh_token()).append("; ");
            cookie.append(APPID).append("YOUR_WX_APP_ID").append("; ");
            // getUnionId reads the stored user info and is empty when none is stored, like the head
            // url and name getters.
            cookie.append(UNION_ID).append(getUnionId()).append("; ");

            // The openid slot prefers the user id from the current UserInfoProviderHolder provider
            // when that provider reports logged in, and falls back to the OAuth openid otherwise.
            if (UserInfoProviderHolder.getProvider().isLoggedIn()) {
                cookie.append(OPEN_ID).append(UserInfoProviderHolder.getProvider().getUserId()).append("; ");
            } else {
                cookie.append(OPEN_ID).append(oAuth.getOpenid()).append("; ");
            }
        } else if (UserInfoProviderHolder.getProvider().isLoggedIn()) {
            // Without a WeChat OAuth login, a logged-in provider still contributes its user id as
            // the openid entry.
            cookie.append(OPEN_ID).append(UserInfoProviderHolder.getProvider().getUserId()).append("; ");
        }
        return cookie.toString();
    }

    @Override
    public String getUrlParamStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Every parameter is prefixed with "&", giving for example
        // "&access_token=A&openid=O&refresh_token=R&appid=<id>", or an empty string without a
        // login. Unlike getCookieStr, there is no unionid, and the openid always comes from the
        // OAuth.
        StringBuilder param = new StringBuilder();
        final WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        if (oAuth != null && oAuth.hasLogin()) {
            param.append("&").append(ACCESS_TOKEN).append(oAuth.getAccess_token());
            param.append("&").append(OPEN_ID).append(oAuth.getOpenid());
            param.append("&").append(REFRESH_TOKEN).append(oAuth.getRefresh_token());
            param.append("&").append(APPID).append("YOUR_WX_APP_ID");
        }
        return param.toString();
    }

    @NonNull
    @Override
    public HashMap<String, String> getAuthToken() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 15);
        if (redirector != null) {
            return (HashMap<String, String>) redirector.redirect((short) 15, this);
        }
        // A new map is returned on every call and is empty when there is no WeChat login, which
        // keeps the NonNull contract. It holds appid, openid and access token, but no refresh
        // token.
        final HashMap<String, String> map = new HashMap<>();
        final WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        if (oAuth != null && oAuth.hasLogin()) {
            map.put(filterEqualSign(APPID), "YOUR_WX_APP_ID");
            map.put(filterEqualSign(OPEN_ID), oAuth.getOpenid());
            map.put(filterEqualSign(ACCESS_TOKEN), oAuth.getAccess_token());
        }
        return map;
    }

    @Override
    public void setCookie(QNCookieManager cookieManager, String domain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, cookieManager, domain);
            return;
        }
        // The logintype cookie depends only on the main account being "WX" in any letter case, not
        // on whether the OAuth below has a login.
        if ("WX".equalsIgnoreCase(LoginPreferences.getMainAccount())) {
            cookieManager.setCookie(domain, "logintype=1;");
        }
        final WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        if (oAuth != null && oAuth.hasLogin()) {
            // Each value is set as its own "name=value;" cookie on the given domain.
            cookieManager.setCookie(domain, APPID + "YOUR_WX_APP_ID" + ";");
            cookieManager.setCookie(domain, OPEN_ID + oAuth.getOpenid() + ";");
            cookieManager.setCookie(domain, REFRESH_TOKEN + oAuth.getRefresh_token() + ";");
            cookieManager.setCookie(domain, ACCESS_TOKEN + oAuth.getAccess_token() + ";");
        }
    }

    public String getUnionId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        WeiXinUserInfo info = WeixinSpHelper.getUserInfo();
        return info != null ? info.getUnionId() : "";
    }

    /**
     * Builds a one-line diagnostic from getUrlParamStr plus the OAuth's refresh-expiry flag,
     * other-error flag and expires_in value.
     */
    public String getWXInfoLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34645, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        final WeixinOAuth oAuth = WeixinSpHelper.getOAuth();
        return "[" + getUrlParamStr() + " isRefreshTokenExpired : " + oAuth.isRefreshTokenExpired()
                + " isTokenOtherError : " + oAuth.isTokenOtherError() + "expires_in : "+ oAuth.getExpires_in() + "]";
    }
}
