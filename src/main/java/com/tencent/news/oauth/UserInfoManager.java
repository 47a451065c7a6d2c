/*
 * Tracks who is signed in (a QQ, WeChat, phone or Huawei OEM main account) and turns that into
 * numeric login types, platform codes, cookie strings and URL parameters for web views and
 * requests. registerRxListeners wires the login flow: a mapper that, after a login, fetches the
 * guest profile through GuestInfoFetcher and hands it to handleLoginSuccess, plus RxBus LoginEvent
 * subscribers that broadcast logouts, clear the cached guest info and resync web cookies after a
 * login. Most getters combine LoginPreferences, GuestInfoCache, QQUserInfoCache, WeixinSpHelper,
 * PhoneLoginHelper and OemAccountFacade, and prefer guest profile fields over platform ones. The
 * static fields are shared state: sLoginTypeCache holds the last resolved login type, and
 * loggedInFileCookies turns on file-scheme cookies at most once per process.
 */
package com.tencent.news.oauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.api.AutoReportApi;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.exception.LoginException;
import com.tencent.news.oauth.model.GuestUserInfo;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.oauth.oem.huawei.HuaweiUserInfoImpl;
import com.tencent.news.oauth.phone.LoginReporter;
import com.tencent.news.oauth.phone.PhoneLoginHelper;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.phone.model.LoginPhoneResult;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WxUserInfoImpl;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webview.api.QNCookieManager;
import com.tencent.news.webview.api.QNCookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.subjects.PublishSubject;

public class UserInfoManager {
    /**
     * Set the first time enableFileSchemeCookies sees the remote switch on, so later calls skip
     * turning on file-scheme cookies again.
     */
    public static boolean loggedInFileCookies = false;
    /**
     * Holds the last value computed by resolveLoginType; -1 means not yet resolved.
     * resolveLoginType resets it on entry, so every call computes it again.
     */
    public static int sLoginTypeCache = -1;

    /**
     * Display data for the current user, filled by buildUserInfo: a nick, two head image URLs (one
     * from the platform account, one from the guest profile) and a sex value.
     */
    public static class LoginInfo2 {
        public String avatarUrl;
        public String headUrl;
        public String nick;
        /**
         * Holds the resource id returned by toLoginTypeCode, not the raw sex string.
         */
        public int sex;

        public LoginInfo2() {
        }
    }

    /**
     * Wires the login flow into RxBus; the sticky observables also deliver the most recent
     * LoginEvent that was already posted, so state left by an earlier event is handled.
     */
    public static void registerRxListeners() {
        LoginHelper.setUserInfoMapper(new Func1<UserInfo, Observable<Object>>() {
            @Override
            public Observable<Object> call(UserInfo userInfo) {
                return toLoginObservable(userInfo);
            }

            // Fetches the guest profile only when the freshly logged-in account is the current
            // main account (a Huawei account always qualifies); any other login finishes at once
            // with a placeholder value.
            public Observable<Object> toLoginObservable(UserInfo userInfo) {
                boolean z = false;
                if ((userInfo instanceof QQUserInfoImpl) && LoginPreferences.getMainAccount().equalsIgnoreCase("QQ")) {
                    z = true;
                } else if ((userInfo instanceof WxUserInfoImpl) && LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
                    z = true;
                } else if ((userInfo instanceof HuaweiUserInfoImpl) || ((userInfo instanceof PhoneUserInfoImpl) && LoginPreferences.getMainAccount().equalsIgnoreCase("PHONE"))) {
                    z = true;
                }
                if (z) {
                    // The subject is completed by the fetch callbacks: handleLoginSuccess emits
                    // the guest profile on success, and the error path signals a LoginException.
                    PublishSubject publishSubjectCreate = PublishSubject.create();
                    UserInfoManager.fetchCommentUserInfo(UserInfoManager.getLoginCode(userInfo), publishSubjectCreate);
                    // Backpressure keeps only the newest profile if the subscriber falls behind.
                    return publishSubjectCreate.onBackpressureLatest();
                }
                return Observable.just(new Object());
            }
        });
        // Event type 4 is a logout. publish() makes the side effects in doOnNext run once per
        // event, however many filtered subscribers hang off the shared stream.
        ConnectableObservable<LoginEvent> observable = RxBus.getDefault().toObservableWithSticky(LoginEvent.class).filter(new Func1<LoginEvent, Boolean>() {
            @Override
            public Boolean call(LoginEvent loginEvent) {
                return Boolean.valueOf(loginEvent.eventType == 4);
            }
        }).doOnNext(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                // Tells other components that the user logged out, with an empty account extra; a
                // WeChat logout also sends its own broadcast.
                Intent intent = new Intent();
                intent.setAction("user_logout");
                intent.putExtra("userAccount", "");
                BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
                if ("WX".equals(loginEvent.account)) {
                    BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), new Intent("weixin_user_logout"));
                }
                // The news token and suid depend on the login, so both are cleared or refreshed
                // here before the guest-info subscribers below run.
                NewsTokenManager.clearTokenIfLoggedOut(loginEvent.account);
                SuidFetcher.getInstance().refresh();
            }
        }).publish();
        // A QQ logout while WeChat is the main account and no OEM main account is available drops
        // the cached guest profile.
        observable.filter(new Func1<LoginEvent, Boolean>() {
            @Override
            public Boolean call(LoginEvent loginEvent) {
                return Boolean.valueOf("QQ".equals(loginEvent.account) && "WX".equals(LoginPreferences.getMainAccount()) && !MainAccountHelper.isOemMainAvailable());
            }
        }).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                GuestInfoCache.saveGuestInfo(null);
            }
        });
        // Any logout while WeChat is the main account also drops the cached guest profile; this
        // overlaps the filter above, so that case may clear it twice.
        observable.filter(new Func1<LoginEvent, Boolean>() {
            @Override
            public Boolean call(LoginEvent loginEvent) {
                return Boolean.valueOf("WX".equals(LoginPreferences.getMainAccount()));
            }
        }).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                GuestInfoCache.saveGuestInfo(null);
            }
        });
        // connect() comes after both subscriptions so that neither misses an event; before it, the
        // shared stream emits nothing.
        observable.connect();
        // Event type 0 is a login: the new account's cookies are pushed into the web view and the
        // device's last-login record is fetched again.
        RxBus.getDefault().toObservableWithSticky(LoginEvent.class).filter(new Func1<LoginEvent, Boolean>() {
            @Override
            public Boolean call(LoginEvent loginEvent) {
                return Boolean.valueOf(loginEvent.eventType == 0);
            }
        }).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                UserInfoManager.syncWebCookies(AppUtil.getGlobalApplication());
                LastLoginManager.fetchDeviceLastLoginInfo();
            }
        });
        // Adds the logout reporter on a non-sticky stream, so it reports only events posted from
        // now on and never replays an old logout.
        subscribeLogoutEvents();
    }

    public static void subscribeLogoutEvents() {
        // Every LoginEvent goes to onLogoutEvent, which filters it further.
        RxBus.getDefault().toObservable(LoginEvent.class).subscribe(loginEvent -> onLogoutEvent(loginEvent));
    }

    public static void onLogoutEvent(LoginEvent loginEvent) {
        // Reports only logouts whose extras are present and not marked as a binding login.
        // is_auto_logout is "0" when the extras flag isManual is true and "1" otherwise.
        if (loginEvent.eventType == 4 && loginEvent.extras != null && !loginEvent.extras.getBoolean("isBindingLogin", false)) {
            final String str = (loginEvent.extras == null || !loginEvent.extras.getBoolean("isManual", false)) ? "1" : "0";
            // The report is skipped when no AutoReportApi service is registered.
            Services.callMayNull(AutoReportApi.class, autoReportApi -> reportLogout(str, loginEvent, autoReportApi));
        }
    }

    /**
     * Sends "ev_logout" with the auto flag and the lower-cased account name, for example "WX"
     * becomes "wx"; the event's account must be non-null.
     */
    public static void reportLogout(String str, LoginEvent loginEvent, AutoReportApi autoReportApi) {
        autoReportApi.report("ev_logout",
                new MapBuilder().put("is_auto_logout", str).put("logout_type", loginEvent.account.toLowerCase()).getParams());
    }

    /**
     * Success path of fetchCommentUserInfo. It stores the guest profile first so that getUserId
     * and the cookie builders see it, then patches the QQ cache, then settles the suid, and only
     * then emits to the waiting subscriber.
     */
    public static void handleLoginSuccess(GuestUserInfo guestUserInfo, PublishSubject publishSubject) {
        GuestInfoCache.saveGuestInfo(guestUserInfo.getUserinfo());
        // When QQ is the login type and wtlogin is off, the guest profile's uin is copied into the
        // cached QQ user info and saved.
        if (!LoginPreferences.isUseWtloginNow() && MainAccountHelper.getLoginType() == 0) {
            UserInfo qQUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
            qQUserInfo.setQQEnUin(guestUserInfo.getUserinfo().getUin());
            QQUserInfoCache.getInstance().saveUserInfo(qQUserInfo);
        }
        String suid = guestUserInfo.getUserinfo().getSuid();
        String userId = getUserId();
        // A suid paired with a user id is saved directly; if either is empty, the suid is fetched
        // again instead.
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(suid)) {
            SuidFetcher.getInstance().refresh();
        } else {
            SuidFetcher.getInstance().saveSuid(userId, suid);
        }
        publishSubject.onNext(guestUserInfo);
        // Clearing the callback stops a later fetch result from reaching this finished login.
        GuestInfoFetcher.getInstance().callback = null;
    }

    public static void resetLoginTypeCache() {
        sLoginTypeCache = -1;
    }

    /**
     * Maps the main account to a numeric platform code: WX 1033, QQ 1029, a Huawei OEM build 1035,
     * PHONE 1036, otherwise -1. Because the Huawei check comes before PHONE, a phone main account
     * on a Huawei build yields 1035.
     */
    public static int getPlatformCode() {
        int code = -1;
        String mainAccount = LoginPreferences.getMainAccount();
        if (mainAccount.equalsIgnoreCase("WX")) {
            code = 1033;
        } else if (mainAccount.equalsIgnoreCase("QQ")) {
            code = 1029;
        } else if (OemLoginHelper.isHuaweiOem()) {
            code = 1035;
        } else if (mainAccount.equalsIgnoreCase("PHONE")) {
            code = 1036;
        }
        return code;
    }

    /**
     * Turns on file-scheme cookies when the remote int "enable_web_file_scheme_cookie_v2" is 1.
     * The flag makes it happen once per process, and the setter runs only if the cookie manager
     * does not already allow them.
     */
    public static void enableFileSchemeCookies() {
        if (RemoteValueConfig.getRemoteInt("enable_web_file_scheme_cookie_v2", 0) == 1 && !loggedInFileCookies) {
            loggedInFileCookies = true;
            if (!QNCookieManager.allowFileSchemeCookies()) {
                QNCookieManager.setAcceptFileSchemeCookies(true);
            }
        }
    }

    /**
     * Writes the full login cookie set into the web cookie store for each domain from
     * feedCookieDomains, then syncs the store. Any exception is logged as a warning and the sync
     * is skipped.
     */
    public static void syncWebCookies(Context context) {
        enableFileSchemeCookies();
        try {
            final QQUserInfoImpl qQUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
            QNCookieSyncManager qNCookieSyncManagerCreateInstance = QNCookieSyncManager.createInstance(AppUtil.getGlobalApplication());
            final QNCookieManager qNCookieManager = QNCookieManager.getInstance();
            feedCookieDomains(new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String str) {
                    // For each domain, the cookies are written in this order: QQ cookies, extra
                    // guest cookies, main_login, Huawei OEM cookies, WeChat and phone cookies,
                    // then logintype, suid and news_token.
                    qQUserInfo.setCookie(qNCookieManager, str);
                    UserInfoManager.setExtCookies(qQUserInfo, qNCookieManager, str);
                    StringBuilder sb = new StringBuilder();
                    // main_login uses the unmapped default login type, while the logintype cookie
                    // below asks for the phone-mapped one. For a phone main account the first
                    // passes 6, and appendMainLogin maps it itself.
                    UserInfoManager.appendMainLogin(sb, UserInfoManager.getDefaultLoginType());
                    qNCookieManager.setCookie(str, sb.toString());
                    if (OemLoginHelper.isHuaweiOem()) {
                        OemAccountFacade.setCookie(qNCookieManager, str);
                    }
                    WxUserInfoImpl.getsInstance().setCookie(qNCookieManager, str);
                    PhoneLoginHelper.INSTANCE.setCookie(qNCookieManager, str);
                    qNCookieManager.setCookie(str, "logintype=" + UserInfoManager.resolveLoginType(true) + "; ");
                    qNCookieManager.setCookie(str, "suid=" + SuidFetcher.getInstance().getSuid() + ";");
                    qNCookieManager.setCookie(str, "news_token=" + NewsTokenManager.getNewsToken() + ";");
                }
            });
            qNCookieSyncManagerCreateInstance.sync();
        } catch (Exception e) {
            LogUtils.logWarn("UserInfoManager", "createCookieStrForWebView error:" + e.getMessage());
        }
    }

    /**
     * Rewrites only the suid cookie on every fed domain, for when the suid changes without a login
     * change.
     */
    public static void injectSuidCookies() {
        enableFileSchemeCookies();
        final QNCookieManager qNCookieManager = QNCookieManager.getInstance();
        feedCookieDomains(str -> setSuidCookie(qNCookieManager, str));
    }

    /**
     * Sets isnm=1 on every fed domain.
     */
    public static void injectIsnmCookies() {
        enableFileSchemeCookies();
        final QNCookieManager qNCookieManager = QNCookieManager.getInstance();
        feedCookieDomains(str -> setIsnmCookie(qNCookieManager, str));
    }

    public static void setSuidCookie(QNCookieManager qNCookieManager, String str) {
        qNCookieManager.setCookie(str, "suid=" + SuidFetcher.getInstance().getSuid() + ";");
    }

    public static void setIsnmCookie(QNCookieManager qNCookieManager, String str) {
        qNCookieManager.setCookie(str, "isnm=1");
    }

    public static void feedCookieDomains(ValueCallback<String> valueCallback) {
        valueCallback.onReceiveValue(".portal.example");
        if (RDConfig.getSwitch("enable_tencent_domain_cookies")) {
            valueCallback.onReceiveValue(".vendor.example");
        }
        if (RemoteValueConfig.getRemoteInt("enable_web_file_scheme_cookie_v2", 0) == 1) {
            valueCallback.onReceiveValue("file://");
        }
    }

    /**
     * Same as resolveLoginType(false), so a phone main account stays 6 and is not mapped.
     */
    public static int getDefaultLoginType() {
        return resolveLoginType(false);
    }

    /**
     * Derives the numeric login type from the main account. Huawei OEM builds use the OEM type. A
     * WX main account gives 1, or after a WeChat logout 2 when the cached QQ info is available and
     * 0 when it is not. PHONE gives 6, passed through mapLoginType when z is true. A QQ main
     * account gives 11 unless wtlogin is in use; wtlogin or any other account gives 0.
     */
    public static int resolveLoginType(boolean z) {
        int loginType = -1;
        // Clearing the cache first means the check below always passes and the value is recomputed
        // each call; the field still keeps the result for other readers.
        resetLoginTypeCache();
        if (sLoginTypeCache == -1) {
            if (OemLoginHelper.isHuaweiOem()) {
                sLoginTypeCache = OemLoginHelper.getOemLoginType();
            } else if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
                if (LoginPreferences.isWeixinLogout()) {
                    loginType = QQUserInfoCache.getInstance().getQQUserInfo().isAvailable() ? 2 : 0;
                } else {
                    loginType = 1;
                }
                sLoginTypeCache = loginType;
            } else if (LoginPreferences.getMainAccount().equalsIgnoreCase("PHONE")) {
                sLoginTypeCache = 6;
                if (z) {
                    sLoginTypeCache = PhoneLoginHelper.INSTANCE.mapLoginType(sLoginTypeCache);
                }
            } else if (!LoginPreferences.getMainAccount().equalsIgnoreCase("QQ") || LoginPreferences.isUseWtloginNow()) {
                sLoginTypeCache = 0;
            } else {
                sLoginTypeCache = 11;
            }
        }
        return sLoginTypeCache;
    }

    /**
     * Builds the login URL query fragment: QQ parameters with extra guest cookies as &key=value,
     * then Huawei or still-logged-in WeChat parameters (never both), phone parameters, then
     * &logintype (phone-mapped) and &news_token.
     */
    public static String createUrlCookieStr() {
        resetLoginTypeCache();
        StringBuilder sb = new StringBuilder();
        sb.append(getUrlParams());
        if (OemLoginHelper.isHuaweiOem()) {
            sb.append(OemAccountFacade.getUrlParams());
        } else if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && !LoginPreferences.isWeixinLogout()) {
            sb.append(WxUserInfoImpl.getsInstance().getUrlParamStr());
        }
        sb.append(PhoneLoginHelper.INSTANCE.getUrlParamStr());
        sb.append("&logintype=");
        sb.append(resolveLoginType(true));
        sb.append("&news_token=");
        sb.append(NewsTokenManager.getNewsToken());
        logDebug("createUrlCookieStr", sb.toString());
        return sb.toString();
    }

    /**
     * Appends "main_login=<name>; ". Types 0 and 11 append "qq" only when the QQ login is valid,
     * and 1 appends "wx". For 6, the phone-mapped type is used: if mapping leaves 6 unchanged the
     * name is "phone", otherwise the mapped type's name is appended with the QQ validity check
     * skipped. Any other type leaves the name empty, for example type 2 gives "main_login=; ".
     */
    public static void appendMainLogin(StringBuilder sb, int i) {
        sb.append("main_login=");
        if (i == 0 || i == 1) {
            appendLoginTypeName(sb, i, false);
        } else if (i == 6) {
            int iMapLoginType = PhoneLoginHelper.INSTANCE.mapLoginType(i);
            if (iMapLoginType == i) {
                sb.append("phone");
            } else {
                appendLoginTypeName(sb, iMapLoginType, true);
            }
        } else if (i == 11) {
            appendLoginTypeName(sb, i, false);
        }
        sb.append("; ");
    }

    /**
     * Names a login type: 1 is "wx"; 0 and 11 are "qq" when z is true or the QQ login is valid;
     * anything else appends nothing.
     */
    public static void appendLoginTypeName(StringBuilder sb, int i, boolean z) {
        if (i != 0) {
            if (i != 1) {
                if (i == 11 && (z || MainAccountHelper.isQqLoginValid())) {
                    sb.append("qq");
                    return;
                }
                return;
            }
            sb.append("wx");
            return;
        }
        if (z || MainAccountHelper.isQqLoginValid()) {
            sb.append("qq");
        }
    }

    public static String getEncodedDeviceId() {
        // Returns an empty string instead of null when no device id is known.
        return StringUtil.nullToEmpty(DeviceIdHelper.getDeviceId());
    }

    @NonNull
    public static String getUserDescription() {
        // The guest-profile getters below return "" or false when no guest profile is cached.
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null ? guestInfo.getUserDesc() : "";
    }

    public static boolean isUsingDefaultNick() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null && guestInfo.isDefaultNick;
    }

    /**
     * Completed means a profile exists and its check status is anything other than Checking.
     */
    public static boolean isCheckCompleted() {
        GuestInfo guestInfo = getGuestInfo();
        return (guestInfo == null || guestInfo.checkStatus == GuestInfo.CheckStatus.Checking.status) ? false : true;
    }

    public static String getCpLevelText() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null ? guestInfo.getCpLevel() : "";
    }

    /**
     * isVip accepts vip_type 1 or 2 only, while hasVip accepts any positive type: vip_type 3 gives
     * isVip false and hasVip true.
     */
    public static boolean isVip() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null && (guestInfo.vip_type == 1 || guestInfo.vip_type == 2);
    }

    public static boolean hasVip() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null && guestInfo.vip_type > 0;
    }

    public static String getVipType() {
        GuestInfo guestInfo = getGuestInfo();
        // The type number as text, for example "2"; "" when there is no profile.
        return guestInfo == null ? "" : String.valueOf(guestInfo.vip_type);
    }

    public static String getVipDesc() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo == null ? "" : guestInfo.getVipDesc();
    }

    /**
     * Builds the display info, using the localized default nick until a real name is found.
     */
    public static LoginInfo2 getCurrentUserInfo() {
        return buildUserInfo(AppUtil.getGlobalApplication().getResources().getString(OauthStrings.nickDefault));
    }

    /**
     * Stores the two head URLs and logs warnings when the nick is still empty or the default, or
     * when both URLs are empty; it never changes the nick.
     */
    public static void fillUserFields(LoginInfo2 loginInfo2, String str, String str2) {
        loginInfo2.avatarUrl = str2;
        loginInfo2.headUrl = str;
        if (TextUtils.isEmpty(loginInfo2.nick) || loginInfo2.nick.equals(AppUtil.getGlobalApplication().getResources().getString(OauthStrings.nickDefault))) {
            LogUtils.logWarn("UserInfoManager", "has login, but no name");
        }
        if (TextUtils.isEmpty(loginInfo2.avatarUrl) && TextUtils.isEmpty(loginInfo2.headUrl)) {
            LogUtils.logWarn("UserInfoManager", "has login, but no headUrl");
        }
    }

    /**
     * Only an available main account gets real data. The platform account supplies nick, head URL
     * and sex first, then a non-empty guest-profile nick replaces the nick. The platform URL goes
     * to headUrl and the guest head URL to avatarUrl.
     */
    public static LoginInfo2 buildUserInfo(String str) {
        LoginInfo2 loginInfo2 = new LoginInfo2();
        loginInfo2.nick = str;
        UserInfo userInfo = getUserInfo();
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        if (userInfo.isMainAvailable()) {
            String headUrl = fillHeadAndNick(loginInfo2, null, userInfo, guestInfo);
            fillUserFields(loginInfo2, headUrl, fillFromGuest(loginInfo2, null, guestInfo));
        } else {
            loginInfo2.avatarUrl = null;
            loginInfo2.headUrl = null;
        }
        return loginInfo2;
    }

    /**
     * Fills nick and sex from the platform account and returns its head URL, or returns str
     * unchanged when the branch sets none. WeChat reads the saved WeChat user and falls back to
     * the guest profile for sex only. QQ reads the main user info. A Huawei OEM account writes its
     * URL straight into avatarUrl, using "" for missing OEM info.
     */
    public static String fillHeadAndNick(LoginInfo2 loginInfo2, String str, UserInfo userInfo, GuestInfo guestInfo) {
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
            WeiXinUserInfo userInfo2 = WeixinSpHelper.getUserInfo();
            if (userInfo2 != null) {
                loginInfo2.nick = userInfo2.getNickname();
                str = userInfo2.getHeadimgurl();
                loginInfo2.sex = toLoginTypeCode(userInfo2.getSex());
            } else if (guestInfo != null) {
                loginInfo2.sex = toLoginTypeCode(guestInfo.getSex());
            }
        } else if (LoginPreferences.getMainAccount().equalsIgnoreCase("QQ")) {
            loginInfo2.nick = userInfo.getShowOutHeadName();
            str = userInfo.getShowOutHeadUrl();
        } else if (OemLoginHelper.isHuaweiOem()) {
            UserInfo oemUserInfo = OemAccountFacade.getUserInfo();
            String showOutHeadName = oemUserInfo == null ? "" : oemUserInfo.getShowOutHeadName();
            String showOutHeadUrl = oemUserInfo != null ? oemUserInfo.getShowOutHeadUrl() : "";
            loginInfo2.nick = showOutHeadName;
            loginInfo2.avatarUrl = showOutHeadUrl;
        }
        return str;
    }

    /**
     * Returns OauthResIds.secondaryResId for the string "2" and primaryResId for anything else;
     * the argument must be non-null because equals is called on it.
     */
    public static int toLoginTypeCode(String str) {
        return str.equals("2") ? OauthResIds.secondaryResId : OauthResIds.primaryResId;
    }

    /**
     * Overwrites the nick with the first non-empty of news_nick, mb_nick_name and nick, and
     * returns the first non-empty of news_head, mb_head_url and head_url. With no guest profile,
     * or no non-empty head, it returns str.
     */
    public static String fillFromGuest(LoginInfo2 loginInfo2, String str, GuestInfo guestInfo) {
        if (guestInfo == null) {
            return str;
        }
        if (!StringUtil.isEmpty(guestInfo.getNews_nick())) {
            loginInfo2.nick = guestInfo.getNews_nick();
        } else if (!StringUtil.isEmpty(guestInfo.getMb_nick_name())) {
            loginInfo2.nick = guestInfo.getMb_nick_name();
        } else if (!StringUtil.isEmpty(guestInfo.getNick())) {
            loginInfo2.nick = guestInfo.getNick();
        }
        if (!StringUtil.isEmpty(guestInfo.getNews_head())) {
            return guestInfo.getNews_head();
        }
        if (!StringUtil.isEmpty(guestInfo.getMb_head_url())) {
            return guestInfo.getMb_head_url();
        }
        if (!StringUtil.isEmpty(guestInfo.getHead_url())) {
            return guestInfo.getHead_url();
        }
        return str;
    }

    @Nullable
    public static GuestInfo getGuestInfo() {
        return GuestInfoCache.getGuestInfo();
    }

    public static String getUserInfoId() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null ? guestInfo.getUserInfoId() : "";
    }

    /**
     * Both getters need a user info and a guest profile, and return null when either is missing.
     */
    public static String getSuid2() {
        UserInfo userInfo = getUserInfo();
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        if (userInfo != null && guestInfo != null) {
            return guestInfo.getSuid();
        }
        return null;
    }

    public static String getCoralUid() {
        UserInfo userInfo = getUserInfo();
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        if (userInfo != null && guestInfo != null) {
            return guestInfo.getCoral_uid();
        }
        return null;
    }

    public static String getUin2() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null ? guestInfo.getUin() : "";
    }

    /**
     * Gives the WeChat OAuth openid while WeChat is the main account and not logged out; otherwise
     * the guest profile's uin. It returns null for a null user info or a missing profile.
     */
    public static String getUin3(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && !LoginPreferences.isWeixinLogout()) {
            return WeixinSpHelper.getOAuth().getOpenid();
        }
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        if (guestInfo == null) {
            return null;
        }
        return guestInfo.uin;
    }

    @NonNull
    public static UserInfo getUserInfo() {
        return MainAccountHelper.getLoginUserInfo();
    }

    /**
     * Returns the main account name only while that account is available, otherwise "".
     */
    public static String getLoginTypeIfAvailable() {
        UserInfo userInfo = getUserInfo();
        return userInfo.isMainAvailable() ? LoginPreferences.getMainAccount() : "";
    }

    /**
     * Chooses the id source by main account: the QQ user id, the WeChat openid, the phone user
     * cache key, or otherwise the OEM cache key with null turned into "".
     */
    public static String getUserId() {
        String userId;
        if ("QQ".equals(LoginPreferences.getMainAccount())) {
            userId = getUserInfo().getQQUserId();
        } else if ("WX".equals(LoginPreferences.getMainAccount())) {
            userId = WeixinSpHelper.getUserInfo().getOpenid();
        } else if ("PHONE".equals(LoginPreferences.getMainAccount())) {
            userId = PhoneUserInfoImpl.INSTANCE.getUserCacheKey();
        } else {
            userId = OemAccountFacade.getUserCacheKey2();
            if (userId == null) {
                userId = "";
            }
        }
        return userId;
    }

    /**
     * For an available main account, guest-profile nicks come first (news_nick, then mb_nick_name,
     * then nick), then the platform's own name. If none is found, or the account is not available,
     * the default nick constant is returned, so the result is never empty.
     */
    public static String getNickName() {
        UserInfo userInfo = getUserInfo();
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        String defaultNick = "新闻用户";
        String string;
        if (userInfo.isMainAvailable()) {
            string = "";
            if (guestInfo != null) {
                if (!StringUtil.isEmpty(guestInfo.getNews_nick())) {
                    string = guestInfo.getNews_nick();
                } else if (!StringUtil.isEmpty(guestInfo.getMb_nick_name())) {
                    string = guestInfo.getMb_nick_name();
                } else if (!StringUtil.isEmpty(guestInfo.getNick())) {
                    string = guestInfo.getNick();
                }
            }
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
            if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
                WeiXinUserInfo userInfo2 = WeixinSpHelper.getUserInfo();
                if (userInfo2 != null) {
                    string = userInfo2.getNickname();
                }
            } else if (LoginPreferences.getMainAccount().equalsIgnoreCase("QQ")) {
                string = userInfo.getQQWeiboNick();
            } else if (LoginPreferences.getMainAccount().equalsIgnoreCase("PHONE")) {
                string = PhoneUserInfoImpl.INSTANCE.getShowOutHeadName();
            } else {
                // For an OEM account the name comes from the main user info, and only while the
                // detected OEM account is itself available.
                BaseUserInfoHolder oemAccount = OemAccountFacade.getOemAccount(OemDetector.oemType);
                if (oemAccount != null && oemAccount.getUserInfo().isMainAvailable()) {
                    string = userInfo.getShowOutHeadName();
                }
            }
        } else {
            string = defaultNick;
        }
        return !TextUtils.isEmpty(string) ? string : defaultNick;
    }

    /**
     * Returns the first non-empty of the guest news_head, mb_head_url and head_url, falling back
     * to the main account's own head URL; login availability is not checked.
     */
    public static String getHeadUrl() {
        UserInfo userInfo = getUserInfo();
        GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
        String showOutHeadUrl = userInfo.getShowOutHeadUrl();
        if (guestInfo != null) {
            if (!StringUtil.isEmpty(guestInfo.getNews_head())) {
                return guestInfo.getNews_head();
            }
            if (!StringUtil.isEmpty(guestInfo.getMb_head_url())) {
                return guestInfo.getMb_head_url();
            }
            return !StringUtil.isEmpty(guestInfo.getHead_url()) ? guestInfo.getHead_url() : showOutHeadUrl;
        }
        return showOutHeadUrl;
    }

    /**
     * Requires WeChat as the main account and isMainLogin, which can be true for an expired login,
     * unlike getWxOpenidIfAvailable below.
     */
    public static String getWxOpenidIfLoggedIn() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && userInfo.isMainLogin() && LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
            WeiXinUserInfo weiXinUserInfo = WeixinSpHelper.getUserInfo();
            if (weiXinUserInfo != null) {
                return weiXinUserInfo.getOpenid();
            }
        }
        return "";
    }

    /**
     * Checks only that the WeChat OAuth data is available, whatever the main account is.
     */
    public static String getWxOpenidIfAvailable() {
        if (WeixinSpHelper.getOAuth().isAvailable()) {
            WeiXinUserInfo weiXinUserInfo = WeixinSpHelper.getUserInfo();
            if (weiXinUserInfo != null) {
                return weiXinUserInfo.getOpenid();
            }
        }
        return "";
    }

    /**
     * Returns "" unless the main account is available and named "HUAWEI", ignoring case.
     */
    public static String getHuaweiEncodedUin() {
        UserInfo userInfo = getUserInfo();
        return (userInfo == null || !userInfo.isMainAvailable() || !"HUAWEI".equalsIgnoreCase(LoginPreferences.getMainAccount())) ? "" : userInfo.getEncodeUinOrOpenid();
    }

    @Deprecated
    public static String getEncodedUinOrOpenid() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.getEncodeUinOrOpenid();
    }

    public static String getMediaId() {
        GuestInfo guestInfo = getGuestInfo();
        return guestInfo != null ? guestInfo.getMediaid() : "";
    }

    public static String getCachedQQUserId() {
        return QQUserInfoCache.getInstance().getQQUserInfo().getQQUserId();
    }

    /**
     * Code passed into LoginException by fetchCommentUserInfo: QQ gives 316 with wtlogin and 336
     * without, WeChat gives 317, and anything else 0.
     */
    public static int getLoginCode(UserInfo userInfo) {
        int i;
        if (userInfo instanceof QQUserInfoImpl) {
            i = LoginPreferences.isUseWtloginNow() ? 316 : 336;
        } else {
            i = userInfo instanceof WxUserInfoImpl ? 317 : 0;
        }
        return i;
    }

    public static boolean isLoggedIn() {
        return getUserInfo().isMainAvailable();
    }

    /**
     * True only when the main account is available and the OEM account info exists and reports a
     * main login.
     */
    public static boolean isFullyLoggedIn() {
        boolean zIsMainAvailable = getUserInfo().isMainAvailable();
        UserInfo userInfo = OemAccountFacade.getUserInfo();
        return zIsMainAvailable && (userInfo != null ? userInfo.isMainLogin() : false);
    }

    public static boolean isPhoneLoggedIn() {
        PhoneLoginHelper phoneLoginHelper = PhoneLoginHelper.INSTANCE;
        return phoneLoginHelper.getCurrentLoginPhoneResult() != null && phoneLoginHelper.getCurrentLoginPhoneResult().isValid();
    }

    /**
     * "1" when the main account is available, "0" otherwise.
     */
    public static String getLoginStatusFlag() {
        return (getUserInfo() == null || !getUserInfo().isMainAvailable()) ? "0" : "1";
    }

    /**
     * Whether the main account is of the given login type (0 QQ, 1 WeChat, 6 phone), available or
     * expired.
     */
    public static boolean isMainLoginType(int type) {
        return MainAccountHelper.getLoginType() == type;
    }

    /**
     * Expired means the user had logged in (isMainLogin) but the credentials are no longer
     * available.
     */
    public static boolean isLoginExpired() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && !userInfo.isMainAvailable() && userInfo.isMainLogin();
    }

    /**
     * The set of codes 4, 3, 20, 36 and 39 is checked against the cached QQ login. Otherwise,
     * while WeChat is the main account and not logged out, the WeChat OAuth state decides. With
     * any other main account, codes outside the set always give false.
     */
    public static boolean isLoginCookieValid(int i) {
        QQUserInfoImpl qQUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && !LoginPreferences.isWeixinLogout()) {
            if (4 != i && 3 != i && 20 != i && 36 != i && 39 != i) {
                return WeixinSpHelper.getOAuth().isAvailable();
            }
            return qQUserInfo.isAvailable();
        }
        return (4 == i || 3 == i || 20 == i || 36 == i || 39 == i) && qQUserInfo.isAvailable();
    }

    public static boolean isQqCookieValid() {
        return isLoginTypeAvailable(0);
    }

    public static boolean isWxCookieValid() {
        return isLoginTypeAvailable(1);
    }

    public static boolean isQqOrWxCookieValid() {
        return isLoginTypeAvailable(0) || isLoginTypeAvailable(1);
    }

    /**
     * Availability per login type: 0 checks the cached QQ info, 1 the WeChat OAuth data, 4 the OEM
     * user info (false when missing), 6 the current phone login result (false when missing or
     * invalid); any other type gives false.
     */
    public static boolean isLoginTypeAvailable(int i) {
        boolean zIsMainAvailable;
        boolean zIsAvailable;
        boolean z = false;
        if (i == 0) {
            zIsAvailable = QQUserInfoCache.getInstance().getQQUserInfo().isAvailable();
        } else if (i == 1) {
            zIsAvailable = WeixinSpHelper.getOAuth().isAvailable();
        } else {
            if (i == 4) {
                UserInfo userInfo = OemAccountFacade.getUserInfo();
                zIsMainAvailable = userInfo != null ? userInfo.isMainAvailable() : false;
            } else {
                if (i != 6) {
                    return false;
                }
                LoginPhoneResult currentLoginPhoneResult = PhoneLoginHelper.INSTANCE.getCurrentLoginPhoneResult();
                if (currentLoginPhoneResult != null && currentLoginPhoneResult.isValid()) {
                    z = true;
                }
                zIsMainAvailable = z;
            }
            z = zIsMainAvailable;
            return z;
        }
        return zIsAvailable;
    }

    /**
     * Builds the Cookie header value from the QQ, Huawei OEM, WeChat and phone pieces, then
     * logintype, suid, devid, news_token and main_login, each as "name=value; ". When the provider
     * reports a login, its user type is used for logintype instead of resolveLoginType(true).
     */
    public static String createCookieStr() {
        resetLoginTypeCache();
        StringBuilder sb = new StringBuilder();
        sb.append(buildQQCookieStr());
        if (OemLoginHelper.isHuaweiOem()) {
            sb.append(OemAccountFacade.getCookie());
        }
        sb.append(WxUserInfoImpl.getsInstance().getCookieStr());
        sb.append(PhoneLoginHelper.INSTANCE.getCookieStr());
        if (UserInfoProviderHolder.getProvider().isLoggedIn()) {
            sb.append("logintype=");
            sb.append(UserInfoProviderHolder.getProvider().getUserType());
            sb.append("; ");
        } else {
            sb.append("logintype=");
            sb.append(resolveLoginType(true));
            sb.append("; ");
        }
        sb.append("suid=");
        sb.append(SuidFetcher.getInstance().getSuid());
        sb.append("; ");
        sb.append("devid=");
        sb.append(DeviceIdHelper.getDeviceId());
        sb.append("; ");
        sb.append("news_token=");
        sb.append(NewsTokenManager.getNewsToken());
        sb.append("; ");
        appendMainLogin(sb, getDefaultLoginType());
        logDebug("createCookieStr", sb.toString());
        return sb.toString();
    }

    /**
     * Starts from the cached QQ cookie string, then adds the guest profile's extra cookies as
     * "key=value;". Extras are added only while QQ login is valid, wtlogin is off and a guest
     * profile is cached; null entries and empty keys are skipped.
     */
    public static String buildQQCookieStr() {
        StringBuilder sb = new StringBuilder();
        sb.append(QQUserInfoCache.getInstance().getQQUserInfo().getCookieStr());
        if (MainAccountHelper.isQqLoginValid() && !LoginPreferences.isUseWtloginNow() && GuestInfoCache.getGuestInfo() != null) {
            Set<Map.Entry<String, String>> setEntrySet = GuestInfoCache.getGuestInfo().getExtCookie().entrySet();
            if (setEntrySet != null) {
                for (Map.Entry<String, String> entry : setEntrySet) {
                    if (entry != null) {
                        String key = entry.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            sb.append(key);
                            sb.append("=");
                            sb.append(entry.getValue());
                            sb.append(";");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes the same extra guest cookies as buildQQCookieStr straight into the cookie store for
     * one domain, under the same conditions; the QQ user info argument is not read.
     */
    public static void setExtCookies(QQUserInfoImpl qQUserInfoImpl, QNCookieManager qNCookieManager, String str) {
        if (MainAccountHelper.isQqLoginValid() && !LoginPreferences.isUseWtloginNow() && GuestInfoCache.getGuestInfo() != null) {
            Set<Map.Entry<String, String>> setEntrySet = GuestInfoCache.getGuestInfo().getExtCookie().entrySet();
            if (setEntrySet != null) {
                for (Map.Entry<String, String> entry : setEntrySet) {
                    if (entry != null) {
                        String key = entry.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            qNCookieManager.setCookie(str, key + "=" + entry.getValue() + ";");
                        }
                    }
                }
            }
        }
    }

    /**
     * The same extra guest cookies, appended as "&key=value" after the cached QQ URL parameters.
     */
    public static String getUrlParams() {
        StringBuilder sb = new StringBuilder();
        sb.append(QQUserInfoCache.getInstance().getQQUserInfo().getUrlParamStr());
        if (MainAccountHelper.isQqLoginValid() && !LoginPreferences.isUseWtloginNow() && GuestInfoCache.getGuestInfo() != null) {
            Set<Map.Entry<String, String>> setEntrySet = GuestInfoCache.getGuestInfo().getExtCookie().entrySet();
            if (setEntrySet != null) {
                for (Map.Entry<String, String> entry : setEntrySet) {
                    if (entry != null) {
                        String key = entry.getKey();
                        if (!TextUtils.isEmpty(key)) {
                            sb.append("&");
                            sb.append(key);
                            sb.append("=");
                            sb.append(entry.getValue());
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only one callback is held on the shared fetcher, so a later call replaces a pending one. The
     * callback is installed before the forced refresh is started, and each outcome either emits to
     * or signals an error on the subject.
     */
    public static void fetchCommentUserInfo(final int i, final PublishSubject publishSubject) {
        GuestInfoFetcher.getInstance().callback = new GuestInfoFetcher.FetchCallback() {
            @Override
            public void onSuccess(GuestUserInfo guestUserInfo) {
                // A success is reported with code 0 before handleLoginSuccess takes over.
                UserInfoManager.reportLoginError(0, "getCommentUserInfo");
                UserInfoManager.handleLoginSuccess(guestUserInfo, publishSubject);
            }

            @Override
            public void onError(String str, String str2) {
                // An empty or non-numeric error code is reported as -10000001.
                UserInfoManager.reportLoginError(StringUtil.parseIntSafe(str, -10000001), "getCommentUserInfo");
                // The callback is cleared before the error is signalled, so no result can arrive
                // after the subject has failed.
                GuestInfoFetcher.getInstance().callback = null;
                // The error carries the login code from getLoginCode and the raw error string,
                // with the second string as the tip text.
                LoginException loginException = new LoginException(i, str);
                loginException.errorTips = str2;
                publishSubject.onError(loginException);
            }
        };
        GuestInfoFetcher.getInstance().refreshWithReason(true, "1");
    }

    /**
     * Reports the code as a string under the event "getCommentUserInfoFromLogin", tagged with the
     * given source name.
     */
    public static void reportLoginError(int i, String str) {
        PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
        propertiesSafeWrapper.put("code", String.valueOf(i));
        LoginReporter.INSTANCE.reportLoginEventAll("getCommentUserInfoFromLogin", str, propertiesSafeWrapper);
    }

    // No-op.
    public static void logDebug(String str, String str2) {
    }
}
