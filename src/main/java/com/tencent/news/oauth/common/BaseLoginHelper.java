/*
 * Base class for the login helpers of each platform. prepareLogin reads the login mode flags from
 * the caller's bundle and keeps the activity and login view in weak and soft references. The
 * outcome methods turn success, failure and cancel into LoginEvent publications on RxBus, reports
 * and login view calls, all of which read loginArgs and the flags, so prepareLogin should run
 * first. For a binding login, success publishes code 6 and then waits on RxBus for a
 * BindLoginParams that decides between code 0 and code 1. Subclasses provide startLogin and may
 * override getQuickLoginValue and getLoginDetailType.
 */
package com.tencent.news.oauth.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.autoreport.api.AutoReportApi;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.LoginTypeNames;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.phone.LoginReporter;
import com.tencent.news.oauth.phone.bind.BindAccountHelper;
import com.tencent.news.oauth.phone.bind.BindLoginParams;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.shareprefrence.LogOffPrefs;
import com.tencent.news.oauth.shareprefrence.SpLoginOrOutMonitor;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.ReportEventFactory;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import rx.Subscription;

public abstract class BaseLoginHelper implements LoginStarter {
    /**
     * Listens for BindLoginParams during a binding login; handleBindingLogin replaces it and
     * onBindingLoginResult cancels it.
     */
    public Subscription bindSubscription;
    /**
     * Set only by prepareLogin with a usable activity; getActivity returns null once the activity
     * is collected or releaseReferences runs.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Set through setLoginView; every UI call goes through getLoginView and is skipped when the
     * view is gone.
     */
    public SoftReference<LoginView> loginViewRef;
    /**
     * Attached to every LoginEvent this class publishes; putLoginBoolean creates it when it is
     * null.
     */
    public Bundle loginArgs;
    public boolean isBindingLogin = false;//是否是绑定登录
    public boolean isReAuth = false;//是否重新认证
    public boolean isQrCodeLogin = false;//是否qrcode验证登录
    public boolean forceQrLogin = false;//是否强制显示qr码登录
    public boolean isQuickLogin = false;//是否快捷登陆
    public boolean isNewUserPhoneLogin = false;//是否是新用户手机号登录
    /**
     * Sent as the error code by the failure and cancel paths; the success path always reports 0.
     */
    public int reportType;

    /**
     * Compared with the current openid in checkAccountChanged; an empty or null value turns that
     * check off.
     */
    public String lastLoginId = "";//上次登录的id
    /**
     * When true, both failure and cancel close the login page through closeIfExpireDialog.
     */
    public boolean fromLoginExpireDialog;

    /**
     * An expired but non-empty news token is logged out first, even when the activity is unusable.
     * This also creates loginArgs if it was null, and a bundle passed below replaces it but keeps this flag.
     */
    public void prepareLogin(Activity activity, Bundle bundle) {
        boolean logoutBeforeLogin = false;
        if (!TextUtils.isEmpty(NewsTokenManager.getNewsToken()) && NewsTokenManager.isTokenExpired()) {
            logoutBeforeLogin = true;
            putLoginBoolean("logout_main_account_before_login_in", true);
            AccountLogoutManager.logoutCurrentUserWithFlag(true);
        }
        // With a null or finishing activity, none of the fields below change, so flags from an
        // earlier call stay in effect.
        if (activity != null && !activity.isFinishing()) {
            this.activityRef = new WeakReference<>(activity);
            this.loginArgs = bundle;
            if (logoutBeforeLogin) {
                // If bundle is null, loginArgs is null at this point and putLoginBoolean creates a
                // fresh Bundle that holds only this flag.
                putLoginBoolean("logout_main_account_before_login_in", true);
            }
            if (bundle != null) {
                // onBindingLoginResult sets this flag to true on a binding failure, so it is reset
                // here and every new attempt starts with tips allowed.
                bundle.putBoolean("disableShowTipsAfterLoginFail", false);
            }

            // Each flag is false when the bundle is null or the key is absent.
            this.isBindingLogin = bundle != null && bundle.getBoolean("isBindingLogin", false);
            this.isReAuth = bundle != null && bundle.getBoolean("isReAuth", false);
            this.isQrCodeLogin = bundle != null && bundle.getBoolean("isQrCodeLogin", false);
            this.forceQrLogin = bundle != null && bundle.getBoolean("forceQrLogin", false);
            isQuickLogin = bundle != null && bundle.getBoolean("isQuickLogin", false);
            isNewUserPhoneLogin = bundle != null && bundle.getBoolean("isNewUserPhoneLogin", false);
            // A bundle without this key gives null rather than "", and checkAccountChanged treats
            // both as "no check".
            this.lastLoginId = bundle != null ? bundle.getString("loginLastId") : "";
            fromLoginExpireDialog = bundle != null && bundle.getBoolean("isFromLoginExpireDialog", false);
            BindAccountHelper.INSTANCE.logBind("mIsBindingLogin=" + isBindingLogin + "; reAuth=" + isReAuth
                    + "; mQrCodeLogin=" + isQrCodeLogin + "; mForceShowQrCodeLogin=" + forceQrLogin
                    + " ;mIsQuickLogin=" + isQuickLogin + " ;mIsNewUserPhoneLogin=" + isNewUserPhoneLogin
                    + " ;mIsFromLoginExpireDialog=" + fromLoginExpireDialog
                    + " ;mLastLoginId=" + lastLoginId);
        }
    }

    public void showLoading() {
        LoginView loginViewNullable = getLoginView();
        if (loginViewNullable != null) {
            loginViewNullable.showLoadingDialog();
        }
    }

    /**
     * The base returns an empty string, so getQuickLoginType is empty unless a subclass supplies a
     * value.
     */
    public String getQuickLoginValue() {
        return "";
    }

    /**
     * For example, isQuickLogin true and isNewUserPhoneLogin false return the subclass value,
     * while a new-user phone login always gives "".
     */
    public final String getQuickLoginType() {
        return isQuickLogin && !isNewUserPhoneLogin ? getQuickLoginValue() : "";
    }

    public String getLoginDetailType() {
        return "";
    }

    /**
     * Gives "" only when loginArgs is null; a bundle without "login_from" gives null.
     */
    public final String getLoginFrom() {
        if (loginArgs != null) {
            return loginArgs.getString("login_from");
        }
        return "";
    }

    /**
     * 登录成功的埋点上报逻辑
     *
     * @param errCode 错误码
     */
    private void reportLoginSuccessEvent(int errCode, AutoReportApi autoReportApi) {
        // errCode here is the outcome code from reportLoginEvent: 0 on success, 1 on failure and 2
        // on cancel.
        autoReportApi.report("ev_login_success",
                new MapBuilder()
                        .put("login_errcode", errCode)
                        .put("login_from", getLoginFrom())
                        .put("isReAuth", isReAuthFlag())
                        .put("login_detail_type", getLoginDetailType())
                        .put("last_login_type", getQuickLoginType())
                        .getParams());
    }

    /**
     * 登录结果上报
     *
     * @param openType openType 登录类型
     * @param success  0为成功，1为失败，2为取消
     * @param errCode  错误码
     */
    public static void reportLoginStatus(final int openType, final int success, final int errCode) {
        // Both values are stored as decimal strings; the event itself is built in
        // reportLoginResult through the ReportEventFactory service.
        PropertiesSafeWrapper props = new PropertiesSafeWrapper();
        props.put("login_type", String.valueOf(openType));
        props.put("login_status", String.valueOf(success));
        Services.callMayNull(ReportEventFactory.class, (sorcerer) -> reportLoginResult(errCode, props, sorcerer));
    }

    public static void reportLoginResult(int errCode, PropertiesSafeWrapper props, ReportEventFactory sorcerer) {
        // The code is passed both as an int and as its string, so 1001 is sent with "1001".
        sorcerer.create(3).sendEvent(errCode, "".concat(errCode + ""), props);
    }

    /**
     * 退出登录逻辑
     */
    public void logout(int openType) {
        // Only records the logout time and publishes code 4; no field of this helper is cleared.
        LogUtil.i("AbsBaseLoginHelper", "退出登录 login out：" + openType);
        String type = LoginTypeNames.getLoginTypeName(openType);
        SpLoginOrOutMonitor.INSTANCE.onLogout(type, System.currentTimeMillis());
        RxBus.getDefault().publish(new LoginEvent(type, 4, loginArgs));
    }

    /**
     * 登录成功
     *
     * @param openType 登录类型
     */
    public void handleLoginSuccess(int openType) {
        LoginView userViewNullable = getLoginView();
        if (userViewNullable != null) {
            userViewNullable.onLoginSuccess(openType);
        }
    }

    /**
     * 用于各个登录方式登录失败后的处理的逻辑
     */
    public void handleLoginFail(int loginType) {
        // Hides the loading dialog first, then publishes code 1, reports status 1 with reportType
        // as the code, sends outcome 1, and closes the page if it was opened from the expire
        // dialog.
        LogUtil.i("AbsBaseLoginHelper", "登录失败 login fail：" + loginType + ",LoginDetailType=" + getLoginDetailType());
        hideLoading();
        String type = LoginTypeNames.getLoginTypeName(loginType);
        RxBus.getDefault().publish(new LoginEvent(type, 1, loginArgs));
        BaseLoginHelper.reportLoginStatus(loginType, 1, reportType);

        reportLoginEvent(1);
        closeIfExpireDialog();
    }

    /**
     * Same sequence as handleLoginFail, but with code 2 in the event and in both reports.
     */
    public void onLoginCancel2(int loginType) {
        LogUtil.i("AbsBaseLoginHelper", "登录取消 login cancel：" + loginType + ",LoginDetailType=" + getLoginDetailType());
        hideLoading();
        String type = LoginTypeNames.getLoginTypeName(loginType);
        RxBus.getDefault().publish(new LoginEvent(type, 2, loginArgs));
        BaseLoginHelper.reportLoginStatus(loginType, 2, reportType);

        reportLoginEvent(2);
        closeIfExpireDialog();
    }

    public void setReportType(int type) {
        reportType = type;
    }

    /**
     * Outside the expire dialog flow, the page stays open after a failure or cancel so the user
     * can try again.
     */
    public final void closeIfExpireDialog(){
        if(fromLoginExpireDialog){
            dismissLoginPage();
        }
    }

    public void dismissLoginPage() {
        LoginView u = this.getLoginView();
        if (u != null) {
            u.quitActivity();
        }
    }

    /**
     * Used after a binding result; subclasses can override it separately from dismissLoginPage.
     */
    public void closeLoginPageSafely() {
        dismissLoginPage();
    }

    /**
     * 如果已登录不同账号，会触发此回调
     */
    public final void showSwitchAccountTip() {
        showTip("已为您切换新账号登录");
    }

    /**
     * @param openType 登录状态
     */
    public void reportLoginEvent(int openType) {
        // The parameter named openType carries the outcome code (0, 1 or 2), not the login type.
        Services.callMayNull(AutoReportApi.class, (sorcerer -> {
            reportLoginSuccessEvent(openType, sorcerer);
        }));
    }

    /**
     * 登录成功
     */
    public void onLoginSucceeded(int openType) {
        // The event is published (or deferred for binding) before the view hears of success and
        // before the account check and reports, and the log-off flag is cleared last.
        LogUtil.i("AbsBaseLoginHelper", "登录成功 login success：" + openType + ",LoginDetailType=" + getLoginDetailType());
        handleBindingLogin(openType);
        handleLoginSuccess(openType);
        checkAccountChanged(openType);

        reportLoginStatus(openType, 0, 0);
        //0表示成功
        reportLoginEvent(0);

        LogOffPrefs.INSTANCE.setLogOff(false);
    }

    /**
     * Shows the tip only when the stored last login type pairs with this login and the ids differ.
     * For example, last type 1 and loginType 1 compare lastLoginId "a" with the WeChat openid "b",
     * and the tip shows. Last type 11 pairs with loginType 0 and the QQ openid, and every other
     * last type returns without a tip.
     */
    public final void checkAccountChanged(int loginType) {
        if (TextUtils.isEmpty(lastLoginId)) {
            return;
        }
        switch (LastLoginManager.getLoginType()) {
            case 1: {
                if (!(1 == loginType && !StringUtil.isEqual(lastLoginId, WeixinSpHelper.getOAuth().getOpenid()))) {
                    return;
                }
            }
            break;
            case 11: {
                if (!(0 == loginType && !StringUtil.isEqual(lastLoginId, QQUserInfoCache.getInstance().getQQUserInfo().getOpenId()))) {
                    return;
                }
            }
            break;
            default:
                return;
        }
        showSwitchAccountTip();
    }

    /**
     * 发送登录成功事件，绑定登录时等待绑定结果
     *
     * @param openType 登录类型
     */
    public final void handleBindingLogin(int openType) {
        String type = LoginTypeNames.getLoginTypeName(openType);
        // Reads the bundle key directly rather than the isBindingLogin field, which can be stale
        // if prepareLogin skipped its update.
        if (null != loginArgs && loginArgs.getBoolean("isBindingLogin")) {
            RxBus.getDefault().publish(new LoginEvent(type, 6, loginArgs));
            // Cancels any earlier listener, so one binding result is not handled twice.
            SubscriptionHelper.unsubscribe(bindSubscription);
            // Receives each BindLoginParams on the bus until onBindingLoginResult unsubscribes.
            bindSubscription = RxBus.getDefault().toObservable(BindLoginParams.class).subscribe(bindLoginParams -> onBindingLoginResult(type, bindLoginParams));
        } else {
            RxBus.getDefault().publish(new LoginEvent(type, 0, loginArgs));
        }
    }


    public boolean isBindingLoginFlag() {
        return isBindingLogin;
    }

    public boolean isReAuthFlag() {
        return isReAuth;
    }

    /**
     * A showTips value of true turns into success (code 0). Otherwise it marks the bundle to
     * suppress failure tips and publishes code 1. In both cases the page closes and the
     * subscription ends, so later BindLoginParams are ignored.
     */
    private void onBindingLoginResult(String type, BindLoginParams params) {
        if (null != loginArgs && loginArgs.getBoolean("isBindingLogin")) {
            if (params.getShowTips()) {
                RxBus.getDefault().publish(new LoginEvent(type, 0, loginArgs));
            } else {
                loginArgs.putBoolean("disableShowTipsAfterLoginFail", true);
                RxBus.getDefault().publish(new LoginEvent(type, 1, loginArgs));
            }
        }
        closeLoginPageSafely();
        SubscriptionHelper.unsubscribe(bindSubscription);
    }

    public void hideLoading() {
        LoginView view = getLoginView();
        if (view != null) {
            view.hideLoadingDialog();
        }
    }

    /**
     * 显示Toast提醒，为空时显示默认提示
     */
    public void showTip(String str) {
        // A null or empty message falls back to the default tip resource through one recursive
        // call.
        if (TextUtils.isEmpty(str)) {
            showTip(AppUtil.getGlobalApplication().getString(ResIds.defaultTip));
        } else {
            ToastHelper2.getInstance().showTip(str);
        }
    }

    /**
     * 上报QQ登录错误码
     */
    public void reportQqLoginError(int code, String msg) {
        final PropertiesSafeWrapper props = new PropertiesSafeWrapper();
        props.put("code", String.valueOf(code));
        // The numeric code travels as a string property, and the message is passed separately.
        LoginReporter.INSTANCE.reportLoginEventAll("qq_login", msg, props);
    }

    public LoginView getLoginView() {
        // Returns null when no view was set, the reference was cleared, or the view was reclaimed.
        return (null != loginViewRef) ? loginViewRef.get() : null;
    }

    public void setLoginView(LoginView view) {
        // Passing null drops the reference, so later UI calls become no-ops.
        if (view == null) {
            loginViewRef = null;
        } else {
            this.loginViewRef = new SoftReference<>(view);
        }
    }

    public Activity getActivity() {
        return (null == activityRef) ? null : activityRef.get();
    }

    /**
     * 资源释放
     */
    public void releaseReferences() {
        //释放登录view
        if (null != loginViewRef) {
            // Clears the referents but keeps the reference objects, so the getters return null
            // from then on.
            loginViewRef.clear();
        }

        //释放activity
        if (null != activityRef) {
            activityRef.clear();
        }
    }

    public void putLoginBoolean(String key, boolean value) {
        // Created lazily, so flags can be stored before prepareLogin supplies a bundle.
        if (loginArgs == null) {
            loginArgs = new Bundle();
        }
        loginArgs.putBoolean(key, value);
    }


}
