/*
 * Holds one QQ account's profile and tokens and turns them into login state for web requests, in
 * one of two modes chosen on each call by LoginPreferences.isUseWtloginNow(). The wtlogin mode
 * sends lskey, skey, uin and luin values from inherited getters. The other mode sends open_* and
 * vqq_* pairs built from the openid, access token and pay token fields. getCookieStr,
 * getUrlParamStr and setCookie each write these pairs in their own format, while hasLogin,
 * isAvailable and the main-account checks decide whether the stored values count as a usable
 * login.
 */
package com.tencent.news.oauth.qq;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.oauth.UserInfoProviderHolder;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.api.QNCookieManager;

import java.util.HashMap;

/**
 * 腾讯qq类
 */
public class QQUserInfoImpl extends UserInfo implements com.tencent.news.oauth.common.CookieProvider {
    private static final long serialVersionUID = -4644881446743489960L;


    private String nickname; // 昵称
    private String gender; // 性别
    private String figureurl_qq_2; // 头像地址
    private String openid; // 登录id
    private String access_token; // 令牌
    private String pay_token; // 支付令牌
    private String pf; // 平台来源
    public String expires_in_v2; // 超时时间
    private long expires_in; // long 类型超时时间
    private boolean mIsQQExpiredError; // 是否QQ问题
    /**
     * Only takes effect while wtlogin mode is on, because isForceWtLoginExpired combines it with
     * the mode flag; a leftover true value is ignored in the other mode.
     */
    private boolean mIsForceWtLoginExpired; // 标志，是否是强制wtlogin导致qq过期
    private static final String LSKEY = "lskey=";
    private static final String LUIN = "luin=";
    private static final String SKEY = "skey=";
    private static final String UIN = "uin=";

    // 用户的openid
    @NonNull
    public String getOpenid() {
        return StringUtil.nullToEmpty(openid);
    }

    // 用户的openid
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @NonNull
    public String getPf() {
        return StringUtil.nullToEmpty(pf);
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    /**
     * Picks the token that hasLogin tests: the inherited lskey in wtlogin mode, otherwise the
     * inherited getQQAccess_Token.
     */
    private String getQQToken() {
        if (LoginPreferences.isUseWtloginNow()) {
            return getQQLskey();
        } else {
            return getQQAccess_Token();
        }
    }

    @NonNull
    public String getAccess_token() {
        return StringUtil.nullToEmpty(access_token);
    }

    /**
     * 设置令牌
     *
     * @param access_token 需要设置的数据
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @NonNull
    public String getExpires_in() {
        // String.valueOf of a long is never null, so an unset expiry returns "0" rather than an
        // empty string.
        try {
            return StringUtil.nullToEmpty(String.valueOf(expires_in));
        } catch (Throwable ignored) {
        }
        return "";
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    @NonNull
    public String getPay_token() {
        return StringUtil.nullToEmpty(pay_token);
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    @Override
    public String getQQPay_Token() {
        return getPay_token();
    }

    @NonNull
    public String getNickname() {
        return StringUtil.nullToEmpty(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @NonNull
    public String getGender() {
        // Maps the stored label to a code: "男" gives "0" and "女" gives "1". Null or any other text
        // also gives "0", the same code as "男".
        if ("男".equals(gender)) {
            return "0";
        } else if ("女".equals(gender)) {
            return "1";
        } else {
            return "0";
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @NonNull
    public String getFigureurl_qq_2() {
        return StringUtil.nullToEmpty(figureurl_qq_2);
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    @Override
    public String getOpenId() {
        return StringUtil.nullToEmpty(openid);
    }

    @Override
    public String getAccessToken() {
        return StringUtil.nullToEmpty(access_token);
    }

    @NonNull
    @Override
    public HashMap<String, String> getAuthToken() {
        // A new map is built on each call, with keys passed through filterEqualSign. A null openid
        // or access_token becomes "" in the map.
        HashMap<String, String> map = new HashMap<>();
        map.put(filterEqualSign("open_appid="), "YOUR_QQ_APP_ID");
        map.put(filterEqualSign("open_openid="), getOpenid());
        map.put(filterEqualSign("open_access_token="), getAccess_token());
        return map;
    }

    @Override
    public boolean isAvailable() {
        // All three must hold: user id and the mode's token are non-empty, the QQ-expired flag is
        // unset, and the forced-wtlogin flag is not in effect.
        return hasLogin() && !isQQExpiredError() && !isForceWtLoginExpired();
    }

    /**
     * QQ中的用户是否已经登录
     */
    public boolean hasLogin() {
        return !TextUtils.isEmpty(getQQUserId()) && !TextUtils.isEmpty(getQQToken());
    }

    @Override
    public boolean isMainAvailable() {
        // Only a QQ main account can be available. When a news token exists, its login state alone
        // decides and the QQ expiry flags are not checked; without one, isAvailable decides.
        if ("QQ".equalsIgnoreCase(LoginPreferences.getMainAccount())) {
            if (!TextUtils.isEmpty(NewsTokenManager.getNewsToken())) {
                return NewsTokenManager.isLoggedIn();
            }
            return isAvailable();
        }
        return false;
    }

    @Override
    public boolean isMainLogin() {
        // Unlike isMainAvailable, this ignores the news token and the expiry flags.
        if ("QQ".equalsIgnoreCase(LoginPreferences.getMainAccount())) {
            return hasLogin();
        }
        return false;
    }


    // 拼接Cookie字符串
    @Override
    public String getCookieStr() {

        StringBuilder sb = new StringBuilder();

        if (LoginPreferences.isUseWtloginNow()) {
            sb.append(LSKEY).append(getQQLskey()).append(";");
            sb.append(SKEY).append(getQQSkey()).append(";");

            // When the proxy account provider reports a login, its user id replaces this account's
            // formatted uin and luin. The uin pair ends in "; " with a space, the others in ";".
            if (UserInfoProviderHolder.getProvider().isLoggedIn()) {
                // 代理账号
                sb.append(UIN).append(UserInfoProviderHolder.getProvider().getUserId()).append("; ");
                sb.append(LUIN).append(UserInfoProviderHolder.getProvider().getUserId()).append(";");

            } else {
                sb.append(UIN).append(getQQFormatUin()).append("; ");
                sb.append(LUIN).append(getQQLuin()).append(";");

            }

        } else {
            // Open mode writes app id, access token and pay token, then openid, then repeats the
            // identity under vqq_ names without a pay token. Both openids become the proxy user id
            // when that provider is logged in.
            sb.append("open_appid=").append("YOUR_QQ_APP_ID").append(";");
            sb.append("open_access_token=").append(getAccess_token()).append(";");
            sb.append("open_pay_token=").append(getPay_token()).append(";");

            if (UserInfoProviderHolder.getProvider().isLoggedIn()) {
                // 代理账号
                sb.append("open_openid=").append(UserInfoProviderHolder.getProvider().getUserId()).append(";");
            } else {
                sb.append("open_openid=").append(getOpenid()).append(";");
            }

            //    虚拟QQ号验证
            sb.append("vqq_appid=").append("YOUR_QQ_APP_ID").append(";");
            sb.append("vqq_access_token=").append(getAccess_token()).append(";");

            if (UserInfoProviderHolder.getProvider().isLoggedIn()) {
                sb.append("vqq_openid=").append(UserInfoProviderHolder.getProvider().getUserId()).append(";");
            } else {
                sb.append("vqq_openid=").append(getOpenid()).append(";");
            }
        }

        return sb.toString();
    }

    @Override
    public String getEncodeUinOrOpenid() {
        return getQQEnUin();
    }

    // 拼接URL参数形式的登录态
    @Override
    public String getUrlParamStr() {

        // Every pair starts with "&" so the result can be appended to an existing query, for
        // example "&open_appid=..." in open mode. Unlike getCookieStr, the proxy user id is never
        // substituted here.
        StringBuilder sb = new StringBuilder();

        if (LoginPreferences.isUseWtloginNow()) {
            sb.append("&").append(LSKEY).append(getQQLskey());
            sb.append("&").append(LUIN).append(getQQLuin());
            sb.append("&").append(SKEY).append(getQQSkey());
            sb.append("&").append(UIN).append(getQQFormatUin());
        } else {
            sb.append("&").append("open_appid=").append("YOUR_QQ_APP_ID");
            sb.append("&").append("open_openid=").append(getOpenid());
            sb.append("&").append("open_pay_token=").append(getPay_token());
            sb.append("&").append("open_access_token=").append(getAccess_token());

            //    虚拟QQ号验证
            sb.append("&").append("vqq_appid=").append("YOUR_QQ_APP_ID");
            sb.append("&").append("vqq_openid=").append(getOpenid());
            sb.append("&").append("vqq_access_token=").append(getAccess_token());

        }

        return sb.toString();

    }

    @Override
    public void setCookie(QNCookieManager cm, String domain) {
        // Each pair is set as its own cookie on the domain. logintype is added only when QQ is the
        // main account: 0 in wtlogin mode, 11 in open mode.
        if (LoginPreferences.isUseWtloginNow()) {
            cm.setCookie(domain, LSKEY + getQQLskey() + ";");
            cm.setCookie(domain, LUIN + getQQLuin() + ";");
            cm.setCookie(domain, SKEY + getQQSkey() + ";");
            cm.setCookie(domain, UIN + getQQFormatUin() + ";");
            if ("QQ".equalsIgnoreCase(LoginPreferences.getMainAccount())) {
                cm.setCookie(domain, "logintype=0;");
            }
        } else {
            cm.setCookie(domain, "open_appid=" + "YOUR_QQ_APP_ID" + ";");
            cm.setCookie(domain, "open_openid=" + getOpenid() + ";");
            cm.setCookie(domain, "open_pay_token=" + getPay_token() + ";");
            cm.setCookie(domain, "open_access_token=" + getAccess_token() + ";");
            if ("QQ".equalsIgnoreCase(LoginPreferences.getMainAccount())) {
                cm.setCookie(domain, "logintype=11;");
            }
            cm.setCookie(domain, "vqq_appid=" + "YOUR_QQ_APP_ID" + ";");
            cm.setCookie(domain, "vqq_openid=" + getOpenid() + ";");
            cm.setCookie(domain, "vqq_access_token=" + getAccess_token() + ";");
        }
    }

    @Override
    public String getSex() {
        return getQQSex();
    }

    @Override
    public String getUserCacheKey() {
        // Other main accounts get "", so the QQ user id serves as cache key only while QQ is the
        // main account.
        if ("QQ".equalsIgnoreCase(LoginPreferences.getMainAccount())) {
            return getQQUserId();
        }
        return "";
    }

    @Override
    public String getShowOutHeadUrl() {
        return getQQHeadIconUrl();
    }

    @Override
    public String getShowOutHeadName() {
        return getQQHeadName();
    }

    public boolean isQQExpiredError() {
        return mIsQQExpiredError;
    }

    public void setQQExpiredError(boolean qqExpiredError) {
        mIsQQExpiredError = qqExpiredError;
    }

    public boolean isForceWtLoginExpired() {
        return LoginPreferences.isUseWtloginNow() && mIsForceWtLoginExpired;
    }

    public void setForceWtLoginExpired(boolean forceWtLoginExpired) {
        mIsForceWtLoginExpired = forceWtLoginExpired;
    }

    public String getQQUserInfoLog() {
        // An empty or null token is printed as is, so null shows as "null". The force flag reads
        // false outside wtlogin mode.
        StringBuilder qqbuilder = new StringBuilder();
        // 令牌只标明是否存在，不写出内容
        qqbuilder.append("[").append("openid : ").append(openid)
                .append(" access_token : ").append(TextUtils.isEmpty(access_token) ? access_token : "***")
                .append(" pay_token : ").append(TextUtils.isEmpty(pay_token) ? pay_token : "***")
                .append(" expires_in : ").append(expires_in)
                .append(" mIsQQExpiredError : ").append(mIsQQExpiredError)
                .append(" mIsForceWtLoginExpired : ").append(isForceWtLoginExpired())
                .append("]");
        return qqbuilder.toString();
    }

}
