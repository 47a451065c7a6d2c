/*
 * Drives QQ sign-in and QQ token refresh for the app through the Tencent SDK object, and tracks
 * the result in the shared QQ user-info cache. A login starts in prepareLogin, which opens the
 * SDK's normal or QR-code UI or replays saved auth data for quick login. The SDK result reaches
 * authListener, through onActivityResult when it comes back as an activity result. On success,
 * onAuthSuccess stores authInfo, seeds the SDK token and asks for the profile, whose answer goes
 * to userInfoListener. That listener merges both into qqUserInfo, caches it and finishes the
 * login. Separately, startLogin checks and refreshes the cached token at most once every ten
 * minutes unless forced.
 */
package com.tencent.news.oauth.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.connect.UserInfo;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.exception.LoginException;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.newstoken.qq.QqLoginRefresher;
import com.tencent.news.oauth.qq.model.QQAccountInfo;
import com.tencent.news.oauth.qq.model.QQAuthInfo;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.SpLoginOrOutMonitor;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class QqLoginHelper extends BaseLoginHelper {

    /**
     * Set by the first getInstance call; later calls return whatever object this field holds.
     */
    public static volatile QqLoginHelper instance;
    /**
     * Profile request object, rebuilt on each onAuthSuccess from the SDK's current token.
     */
    public UserInfo userInfo;
    /**
     * Shared SDK instance, created by prepareLogin (login activity), startLogin (caller's
     * activity) or prepareTencentSdkForResult (application context); the logout paths build their
     * own instances instead of using this one.
     */
    public Tencent tencent;
    /**
     * Built by userInfoListener from authInfo plus the profile answer, then passed to
     * LoginHelper.userInfoMapper.
     */
    public QQUserInfoImpl qqUserInfo;
    /**
     * Written by onAuthSuccess before the profile request, because userInfoListener copies the
     * openid and tokens from it.
     */
    public QQAuthInfo authInfo;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * elapsedRealtime of the last check that the server judged valid; canRefreshToken throttles
     * against it.
     */
    public volatile long lastRefreshTime = 0;

    /**
     * Receives the SDK login result. Only a JSON response whose parsed ret is 0 moves on to
     * onAuthSuccess; each failing branch reports its own code (326 bad ret, 327 non-JSON, 328 SDK
     * error), and cancel goes to onLoginCancel2.
     */
    public IUiListener authListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                final String qqInfo = ((JSONObject) response).toString();
                LogUtils.logInfo("QQLoginHelper2", "mAuthListener :" + qqInfo);
                QQAuthInfo info = QQAuthInfo.objectFromData(qqInfo);
                if (info.ret == 0) {
                    onAuthSuccess(info);
                } else {
                    onAuthFail(326, "QqAuthInfo");
                }
            } else {
                onAuthFail(327, "QqAuthInfo");
            }
        }

        @Override
        public void onError(UiError e) {
            onAuthFail(328, "QqAuthInfo");
            if (e != null) {
                LogUtils.logInfo("QQLoginHelper2", "errorCode " + e.errorCode + " errorMessage "
                        + e.errorMessage + " errorDetail " + e.errorDetail);
            }
        }

        @Override
        public void onCancel() {
            onLoginCancel2(329);
        }

        @Override
        public void onWarning(int arg) {
            LogUtils.logInfo("QQLoginHelper2", "mAuthListener onWarning: " + arg);
        }

    };
    /**
     * Receives the profile answer requested in onAuthSuccess and completes the login. A binding
     * login succeeds as soon as the cache is written. Otherwise the merged info must first pass
     * through LoginHelper.userInfoMapper before success is declared.
     */
    public IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                final String qqInfo = ((JSONObject) response).toString();
                LogUtils.logInfo("QQLoginHelper2", "mUserInfoListener mQQInfo : " + qqInfo);
                qqUserInfo = new QQUserInfoImpl();

                qqUserInfo.setOpenid(authInfo.openid);
                qqUserInfo.setAccess_token(authInfo.access_token);
                qqUserInfo.setPay_token(authInfo.pay_token);
                qqUserInfo.setExpires_in(authInfo.expires_in);
                qqUserInfo.setPf(authInfo.pf);

                QQAccountInfo accountInfo = QQAccountInfo.objectFromData(qqInfo);
                qqUserInfo.setNickname(accountInfo.nickname);
                qqUserInfo.setGender(accountInfo.gender);
                qqUserInfo.setFigureurl_qq_2(accountInfo.figureurl_qq_2);

                // 调用刷新token的入口的时候 不更新cache
                QQUserInfoCache.getInstance().saveUserInfo(qqUserInfo, !isReAuth);
                // For a normal login, defer postpones calling the mapper until subscribe, and
                // take(1) uses only its first emission. Results are handled on the main thread; a
                // mapper error undoes the login through logoutWithError.
                if (!isBindingLogin) {
                    MainAccountHelper.setLoginType("QQ");
                    QqLoginReporter.reportLoginResult(0, "QqAccountInfo");
                    Observable.defer(this::getUserInfoObservable)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onUserInfoLoaded, this::onUserInfoError);
                } else {
                    onLoginSucceeded(0);
                }
            } else {
                onAuthFail(330, "QqAccountInfo");
            }
        }

        private Observable<Object> getUserInfoObservable() {
            return LoginHelper.userInfoMapper.call(qqUserInfo);
        }

        private void onUserInfoLoaded(Object data) {
            // The login time is recorded before onLoginSucceeded, so the monitor already knows of
            // the login when success listeners run.
            SpLoginOrOutMonitor.INSTANCE.onLogin("QQ", System.currentTimeMillis());
            onLoginSucceeded(0);
        }

        private void onUserInfoError(Throwable error) {
            logoutWithError(335, error);
        }

        @Override
        public void onError(UiError uiError) {
            onAuthFail(331, "QqAccountInfo");
            if (uiError != null) {
                LogUtils.logInfo("QQLoginHelper2", "errorCode " + uiError.errorCode + " errorMessage "
                        + uiError.errorMessage + " errorDetail " + uiError.errorDetail);
            }
        }

        @Override
        public void onWarning(int arg) {
            LogUtils.logInfo("QQLoginHelper2", "mUserInfoListener onWarning: " + arg);
        }

        @Override
        public void onCancel() {
            // Cancelling the profile step counts as an auth failure (332), unlike cancelling the
            // SDK login in authListener.
            onAuthFail(332, "QqAccountInfo");
        }
    };

    /**
     * The first call picks the class: QqLoginRefresher when the news token feature is enabled,
     * otherwise this class itself.
     */
    public static QqLoginHelper getInstance() {
        synchronized (QqLoginHelper.class) {
            if (null == instance) {
                synchronized (QqLoginHelper.class) {
                    if (null == instance) {
                        if (NewsTokenManager.isNewsTokenEnabled()) {
                            instance = new QqLoginRefresher();
                        } else {
                            instance = new QqLoginHelper();
                        }
                    }
                }
            }
        }
        return instance;
    }

    public QqLoginHelper() {
        lastRefreshTime = 0L;
        // 仅输出日志的代理监听，创建后未被使用
        new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response instanceof JSONObject) {
                    LogUtils.logInfo("QQLoginHelper2", "mAuthListener :" + ((JSONObject) response).toString());
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (uiError != null) {
                    LogUtils.logInfo("QQLoginHelper2", "mDelegateListener errorCode " + uiError.errorCode
                            + " errorMessage " + uiError.errorMessage + " errorDetail " + uiError.errorDetail);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.logInfo("QQLoginHelper2", "mDelegateListener onCancel");
            }

            @Override
            public void onWarning(int arg) {
                LogUtils.logInfo("QQLoginHelper2", "mDelegateListener onWarning: " + arg);
            }
        };
    }

    /**
     * 读取返回的JsonObject中的ret
     */
    public static int getRetCode(Object tJsonObject) {
        // Stays -1 when the input is not a JSONObject or has no integer "ret", because getInt
        // throws and the exception is caught.
        int ret = -1;
        if (tJsonObject instanceof JSONObject) {
            try {
                ret = ((JSONObject) tJsonObject).getInt("ret");
            } catch (Exception e) {
                LogUtils.logError("QQLoginHelper2", "getRetCode:", e);
            }
        }
        return ret;
    }

    /**
     * 检测retMsg
     */
    public static String getRetMsg(Object tJsonObject) {
        String retMsg = "";
        if (tJsonObject instanceof JSONObject) {
            try {
                retMsg = ((JSONObject) tJsonObject).getString("msg");
            } catch (Exception e) {
                LogUtils.logError("QQLoginHelper2", "getRetMsg:", e);
            }
        }
        return retMsg;
    }

    /**
     * 从返回的JsonObject 检测tick是否过期
     */
    public static boolean isExpiredRet(Object tJsonObject) {
        // Codes come from a comma-separated remote value. Blank entries are skipped, and each
        // entry is trimmed and compared with the ret code as text. For example, config "-23, 101"
        // with ret 101 gives "101" equals "101" and returns true. Only when the split yields no
        // entries does the fixed -23 apply.
        String[] retCodes = RemoteValueConfig.getQqTokenInvalidRetCode().split(",");
        if (retCodes.length <= 0) {
            return -23 == getRetCode(tJsonObject);
        }
        for (String retCode : retCodes) {
            if (!StringUtil.isEmpty(retCode)
                    && String.valueOf(getRetCode(tJsonObject)).equalsIgnoreCase(retCode.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从返回的JsonObject 检测tick是否有效
     */
    public static boolean isValidRet(Object tJsonObject) {
        // Same matching as isExpiredRet, against the valid-code list, with 0 as the fallback when
        // the split yields no entries.
        String[] retCodes = RemoteValueConfig.getQqTokenValidRetCode().split(",");
        if (retCodes.length <= 0) {
            return 0 == getRetCode(tJsonObject);
        }
        for (String retCode : retCodes) {
            if (!StringUtil.isEmpty(retCode)
                    && String.valueOf(getRetCode(tJsonObject)).equalsIgnoreCase(retCode.trim())) {
                return true;
            }
        }
        return false;
    }

    public static void reportLoginClick(PropertyReporter reporter) {
        reporter.reportExposure("boss_login_qq_sso_click", null);
    }


    // 刷新QQ Token
    @Override
    public void startLogin(Activity activity, boolean forceRefresh) {
        // Nothing runs for a missing or finishing activity, or while the ten-minute throttle
        // refuses.
        if (null != activity && !activity.isFinishing()) {
            if (canRefreshToken(forceRefresh)) {
                final QQUserInfoImpl cachedQqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
                boolean needChange;
                // A remote switch decides whether only a main-account QQ login or any stored QQ
                // login qualifies for the check.
                if (RDConfig.getSwitch("check_qq_login_use_main_login")) {
                    needChange = cachedQqUserInfo.isMainLogin();
                } else {
                    needChange = cachedQqUserInfo.hasLogin();
                }
                // In debug builds a preference can suppress the check completely.
                if (AppUtil.isDebugMode() && LoginPreferences.isQqRefreshTokenExpired()) {
                    needChange = false;
                }
                LogUtils.logInfo("QQLoginHelper2", "enter qq connect refreshAccessToken needChange:" + needChange);
                if (needChange) {
                    LogUtils.logInfo("QQLoginHelper2", "do qq connect refreshAccessToken");
                    // The SDK instance is created lazily and seeded from the cached token, so
                    // checkLogin has a session to test.
                    if (null == tencent) {
                        tencent = Tencent.createInstance(APP_ID, activity);
                        Tencent.setIsPermissionGranted(true);
                        initSessionFromUserInfo(cachedQqUserInfo);
                    }
                    Tencent tencentLocal = tencent;
                    if (null != tencentLocal) {
                        tencentLocal.checkLogin(new IUiListener() {

                            @Override
                            public void onComplete(Object response) {
                                LogUtils.logInfo("QQLoginHelper2", "checkLogin-onComplete:"
                                        + GsonProvider.getGsonInstance().toJson(response));
                                // One response can be checked against both the expired and the
                                // valid code lists. Only a valid JSON response reloads the
                                // session, records lastRefreshTime, merges the new token fields
                                // into the cache and clears the expired flag. A failed check
                                // therefore does not restart the throttle. The result is reported
                                // on every completion.
                                if (isExpiredRet(response)) {
                                    LogUtils.logInfo("QQLoginHelper2", "qq connect refreshAccessToken 过期");
                                    QQUserInfoCache.getInstance().updateQQExpiredState(true);
                                    QqLoginReporter.reportConnectExpired();
                                }
                                if (isValidRet(response) && response instanceof JSONObject) {
                                    LogUtils.logInfo("QQLoginHelper2", "qq connect refreshAccessToken 有效");
                                    JSONObject jsonObject = tencent.loadSession(APP_ID);
                                    if (jsonObject == null) {
                                        LogUtils.logInfo("QQLoginHelper2", "qq connect refreshAccessToken jsonObject为空");
                                        return;
                                    }
                                    tencent.initSessionCache(jsonObject);

                                    lastRefreshTime = SystemClock.elapsedRealtime();
                                    updateUserInfo(cachedQqUserInfo, (JSONObject) response);
                                    QQUserInfoCache.getInstance().updateQQExpiredState(false);
                                }
                                QqLoginReporter.reportLoginResult(getRetCode(response), getRetMsg(response));
                            }

                            @Override
                            public void onError(UiError uiError) {
                                LogUtils.logInfo("QQLoginHelper2", "checkLogin-onError:"
                                        + GsonProvider.getGsonInstance().toJson(uiError));
                            }

                            @Override
                            public void onCancel() {
                                LogUtils.logInfo("QQLoginHelper2", "qq connect refreshAccessToken onCancel");
                            }

                            @Override
                            public void onWarning(int arg) {
                                LogUtils.logInfo("QQLoginHelper2", "checkLogin onWarning: " + arg);
                            }

                        });
                    }
                }
            }
        }
    }

    // 发广播
    public final void sendLogoutBroadcast() {
        // Sent with an empty account extra through the application context, so no live activity is
        // needed.
        Intent intent = new Intent();
        intent.setAction("user_logout");
        intent.putExtra("userAccount", "");
        BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
    }

    /**
     * Creates the SDK instance on the application context when no login created one, so a result
     * can be handed to it.
     */
    private void prepareTencentSdkForResult() {
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, AppUtil.getGlobalApplication());
            Tencent.setIsPermissionGranted(true);
        }
    }

    /**
     * Must run for the SDK's request codes so that authListener receives the login result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        prepareTencentSdkForResult();
        Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }

    /**
     * 复用userinfo中token数据
     */
    public final void initSessionFromUserInfo(@NonNull QQUserInfoImpl qqUserInfo) {
        String accessToken = qqUserInfo.getAccess_token();
        String expiresIn = qqUserInfo.getExpires_in();
        String openId = qqUserInfo.getOpenid();

        // Leaves the SDK session as it is when any value is missing; see initOpenIdAndToken.
        initOpenIdAndToken(accessToken, expiresIn, openId);
    }

    public final void initOpenIdAndToken(String accessToken, String expiresIn, String openId) {
        // All three values and the SDK instance are required; if any is missing, the call only
        // logs an error and changes nothing.
        if (null == tencent || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openId)) {
            LogFacade.errorFormatted("QQLoginHelper2", "initOpenIdAndToken Error!! accessToken: %s, expiresIn: %s, openId: %s"
                    , accessToken, expiresIn, openId);
        } else {
            tencent.setAccessToken(accessToken, expiresIn);
            tencent.setOpenId(openId);
        }
    }

    /**
     * 复用qqAuthInfo中token数据，在authinfo拿到结果后使用。
     */
    public final void initOpenIdAndTokenFromAuth(@NonNull QQAuthInfo qqAuthInfo) {
        String accessToken = qqAuthInfo.access_token;
        // expires_in is converted to text because the SDK setter takes a string.
        String expiresIn = String.valueOf(qqAuthInfo.expires_in);
        String openId = qqAuthInfo.openid;

        initOpenIdAndToken(accessToken, expiresIn, openId);
    }

    public boolean canRefreshToken(boolean forceRefresh) {
        // Without force, a call within 600000 ms (10 × 60 × 1000) of lastRefreshTime is refused.
        // Because lastRefreshTime starts at 0, this also refuses calls in the first ten minutes
        // after device boot.
        if (forceRefresh) {
            return true;
        } else {
            if (SystemClock.elapsedRealtime() - lastRefreshTime < 10 * 60 * 1000) {
                LogUtils.logInfo("QQLoginHelper2", "enter qq connect refreshAccessToken duration refuse!");
                return false;
            }
            return true;
        }
    }

    public final void logoutWithError(int errorType, Throwable loginException) {
        // The report type is set before handleLoginFail, which also closes a forced QR login page
        // through clearLoginStateIfNeeded. The SDK logout then uses a fresh application-context
        // instance, not the tencent field.
        setReportType(errorType);
        handleLoginFail(0);
        Tencent tencent = Tencent.createInstance(APP_ID, AppUtil.getGlobalApplication());
        Tencent.setIsPermissionGranted(true);
        if (tencent != null) {
            tencent.logout(AppUtil.getGlobalApplication());
        }
        String tips = "";
        LoginPreferences.saveUserAccount("");
        // The cache-clear argument is negated from isBindingLogin, the same pattern used for the
        // cache save in userInfoListener.
        QQUserInfoCache.getInstance().clearUserInfo(!isBindingLogin);
        sendLogoutBroadcast();
        // A LoginException with its own tip overrides the fixed retry message.
        if (loginException instanceof LoginException) {
            tips = ((LoginException) loginException).errorTips;
        }
        if (!StringUtil.isEmpty(tips)) {
            ToastHelper2.getInstance().showTip(tips);
        } else {
            ToastHelper2.getInstance().showTip("登录失败\n请重试");
        }
    }

    public final void onAuthFail(int errorType, String from) {
        // The code is both set as the report type and sent with the source tag, so reports can
        // tell which step failed.
        LogUtils.logInfo("QQLoginHelper2", "onAuthFail " + errorType);
        setReportType(errorType);
        handleLoginFail(0);
        QqLoginReporter.reportLoginResult(errorType, from);
    }

    /**
     * 第一步登录回调
     */
    public final void onAuthSuccess(QQAuthInfo qqAuthInfo) {
        LogUtils.logInfo("QQLoginHelper2", "enter onAuthSuccess mIsQuickLogin=" + isQuickLogin);
        // Also reached from prepareLogin's quick-login path with saved auth data, which skips the
        // SDK UI.
        this.authInfo = qqAuthInfo;
        initOpenIdAndTokenFromAuth(qqAuthInfo);
        // Without an SDK instance no profile request is made, yet the auth step is still reported
        // as successful.
        if (null != tencent) {
            userInfo = new UserInfo(AppUtil.getGlobalApplication(), tencent.getQQToken());
            userInfo.getUserInfo(userInfoListener);
        }
        QqLoginReporter.reportLoginResult(0, "QqAuthInfo");
    }

    public final void clearLoginStateIfNeeded() {
        // The login page is closed only when a QR-code login was also forced; other logins keep
        // their page on failure or cancel.
        if (isQrCodeLogin && forceQrLogin) {
            closeLoginPageSafely();
        }
    }

    // 用户更新用户信息cache
    public void updateUserInfo(@Nullable QQUserInfoImpl info, @Nullable JSONObject jsonObject) {
        if (null == info || null == jsonObject) {
            LogUtils.logWarn("QQLoginHelper2", "info or jsonObject is null!!");
            return;
        }
        LogUtils.logInfo("QQLoginHelper2", "do updateUserInfo");
        QQAuthInfo qqAuthInfo = QQAuthInfo.objectFromData(jsonObject.toString());
        // A response without openid or access_token changes nothing.
        if (null == qqAuthInfo || TextUtils.isEmpty(qqAuthInfo.openid) || TextUtils.isEmpty(qqAuthInfo.access_token) || TextUtils.isEmpty(String.valueOf(qqAuthInfo.expires_in))) {
            return;
        }
        // Each of the five fields is compared case-insensitively and copied only when it differs,
        // and the cache is saved once at most. For example, a cached expires "3600" against a
        // response of 3600 compares equal and causes no save. The cached values must be non-null,
        // since equalsIgnoreCase is called on them.
        boolean needSave = false;
        String openid = info.getOpenid();
        if (!openid.equalsIgnoreCase(qqAuthInfo.openid)) {
            info.setOpenid(qqAuthInfo.openid);
            needSave = true;
        }
        String accessToken = info.getAccess_token();
        if (!accessToken.equalsIgnoreCase(qqAuthInfo.access_token)) {
            info.setAccess_token(qqAuthInfo.access_token);
            needSave = true;
        }
        String payToken = info.getPay_token();
        if (!payToken.equalsIgnoreCase(qqAuthInfo.pay_token)) {
            info.setPay_token(qqAuthInfo.pay_token);
            needSave = true;
        }
        String expiresIn = info.getExpires_in();
        if (!expiresIn.equalsIgnoreCase(String.valueOf(qqAuthInfo.expires_in))) {
            info.setExpires_in(qqAuthInfo.expires_in);
            needSave = true;
        }
        String pf = info.getPf();
        if (!pf.equalsIgnoreCase(qqAuthInfo.pf)) {
            info.setPf(qqAuthInfo.pf);
            needSave = true;
        }
        if (needSave) {
            LogUtils.logInfo("QQLoginHelper2", "do qq connect save refreshAccesstoken success");
            QQUserInfoCache.getInstance().saveUserInfo(info);
        }
    }

    @Override
    public void logout(int from) {
        // After the base logout and an SDK logout on a fresh application-context instance, the
        // cache is logged out and then overwritten with an empty QQUserInfoImpl. This leaves a
        // blank record rather than the old account.
        super.logout(from);
        Tencent tencent = Tencent.createInstance(APP_ID, AppUtil.getGlobalApplication());
        Tencent.setIsPermissionGranted(true);
        if (tencent != null) {
            tencent.logout(AppUtil.getGlobalApplication());
        }
        LoginPreferences.saveUserAccount("");
        QQUserInfoCache.getInstance().logout();
        QQUserInfoImpl newInfo = new QQUserInfoImpl();
        MainAccountHelper.logoutByType(0);
        QQUserInfoCache.getInstance().saveUserInfo(newInfo);
    }

    @Override
    public void prepareLogin(Activity activity, Bundle args) {
        super.prepareLogin(activity, args);
        // When the account kept by WeixinSpHelper is logged in, it is logged out first and a flag
        // records that this happened.
        if (WeixinSpHelper.getOAuth().hasLogin()) {
            putLoginBoolean("logout_main_account_before_login_in", true);
            AccountLogoutManager.logoutWithTipFlag(1, true);
        }
        LogUtils.logInfo("QQLoginHelper2", "开始登录 start login: qq connect");
        Activity act = getActivity();
        // The three modes are chosen in order: QR code (the intent extra is true and the SDK gets
        // the QR flag), quick login from saved auth data, and normal SDK login. The click report
        // and the scheme source are only recorded when the activity is alive.
        if (null != act && !act.isFinishing()) {
            LoginPreferences.setUseWtloginNow(false);
            tencent = Tencent.createInstance(APP_ID, act);
            Tencent.setIsPermissionGranted(true);
            if (tencent != null) {
                if (isQrCodeLogin) {
                    act.getIntent().putExtra("KEY_FORCE_QR_LOGIN", true);
                    tencent.login(act, "all", authListener, true);
                } else if (isQuickLogin) {
                    QQAuthInfo authInfo = LastLoginManager.getQQAuthInfo();
                    if (null == authInfo) {
                        onAuthFail(326, "QqAuthInfo");
                    } else {
                        onAuthSuccess(authInfo);
                    }
                } else {
                    act.getIntent().putExtra("KEY_FORCE_QR_LOGIN", false);
                    tencent.login(act, "all", authListener);
                }
            }

            // The click is reported only when a PropertyReporter service is available.
            Services.callMayNull(PropertyReporter.class, QqLoginHelper::reportLoginClick);
            SchemeFromHolder.setSchemeFrom("login");
        }
    }

    @Override
    public void handleLoginFail(int type) {
        // After the base failure handling, a forced QR login page is closed.
        super.handleLoginFail(type);
        clearLoginStateIfNeeded();
    }

    @Override
    public String getLoginDetailType() {
        // The report detail separates QR-code logins from all other QQ logins.
        return isQrCodeLogin ? "qq_scan_code" : "qq_normal";
    }

    @Override
    public void onLoginCancel2(int from) {
        // Cancelling gets the same page cleanup as failing.
        super.onLoginCancel2(from);
        clearLoginStateIfNeeded();
    }

    @Override
    public String getQuickLoginValue() {
        return "qq";
    }
}
