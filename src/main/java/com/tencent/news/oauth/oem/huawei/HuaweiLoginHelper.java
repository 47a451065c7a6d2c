/*
 * Drives Huawei sign-in: it opens the login screen, accepts the authorization result, stores it
 * and then loads the user profile. startLogin schedules a silent re-authorization only when an
 * account map is already stored and the last refresh is at least an hour old, and it marks this
 * with shouldRefresh. handleAuthResult validates the returned map, saves it through
 * HuaweiCookieHelper and calls fetchLoginInfo. The Rx chain in fetchLoginInfo reports success or
 * failure to the BaseLoginHelper handlers with type 4. Failures on either path clear the stored
 * account through HuaweiCookieHelper.logout.
 */
package com.tencent.news.oauth.oem.huawei;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.exception.LoginException;
import com.tencent.news.oauth.shareprefrence.SpLoginOrOutMonitor;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class HuaweiLoginHelper extends BaseLoginHelper {
    /**
     * Single shared instance created in the static block. It stays null when a redirector takes
     * over class setup, and getInstance then returns whatever the redirector yields.
     */
    public static final HuaweiLoginHelper INSTANCE;

    /**
     * True from the moment startLogin schedules a silent refresh until the next non-null
     * handleAuthResult. While it is true, a successful result skips showLoading, and both result
     * branches reset it to false.
     */
    @VisibleForTesting
    public boolean shouldRefresh;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            INSTANCE = null;
        } else {
            INSTANCE = new HuaweiLoginHelper();
        }
    }

    public HuaweiLoginHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static HuaweiLoginHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 2);
        if (redirector != null) {
            return (HuaweiLoginHelper) redirector.redirect((short) 2);
        }
        return INSTANCE;
    }

    private void onLoginSuccess(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, obj);
            return;
        }
        // Records the login time under the Huawei monitor key before the base success handling
        // runs with type 4.
        SpLoginOrOutMonitor.INSTANCE.onLogin("monitor_login_hw", System.currentTimeMillis());
        onLoginSucceeded(4);
    }

    @Override
    public void startLogin(final Activity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, activity, Boolean.valueOf(z)});
            return;
        }
        // Re-authorize silently at most once an hour while account info is stored
        if (HuaweiCookieHelper.getAccountInfo() != null && System.currentTimeMillis() - HuaweiAccountStore.getRefreshTime() >= 3600000L) {
            // Example: with the stored time at 1,000,000 ms, a call at 4,599,999 ms does nothing,
            // and a call at 4,600,000 ms proceeds because the difference reaches 3,600,000.
            this.shouldRefresh = true;
            // The timestamp is written before the login screen opens, so another startLogin within
            // the hour schedules no second refresh, even if this one fails.
            HuaweiAccountStore.setRefreshTime(System.currentTimeMillis());
            AppUtil.postToMainThread(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34551, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, HuaweiLoginHelper.this, activity);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34551, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Runs on the main thread with a null bundle, which opens the Huawei login
                    // route.
                    HuaweiLoginHelper.this.prepareLogin(activity, null);
                }
            });
        }
    }

    public final void fetchLoginInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // defer postpones building the profile Observable until subscription, so
        // userInfoMapper.call runs after handleAuthResult has already saved the account map.
        Observable.defer(new Func0<Observable<Object>>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34550, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HuaweiLoginHelper.this);
                }
            }

            @SuppressWarnings("unchecked")
            public Observable<Object> loginObservable() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34550, (short) 2);
                if (redirector1 != null) {
                    return (Observable<Object>) redirector1.redirect((short) 2, this);
                }
                return LoginHelper.userInfoMapper.call(HuaweiUserInfoImpl.getInstance());
            }

            @SuppressWarnings("unchecked")
            @Override
            public Observable<Object> call() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34550, (short) 3);
                if (redirector1 != null) {
                    return (Observable<Object>) redirector1.redirect((short) 3, this);
                }
                return loginObservable();
            }
        }).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                HuaweiLoginHelper.this.onLoginSuccess(obj);
            }
        }, new Action1<Throwable>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34549, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HuaweiLoginHelper.this);
                }
            }

            public void showError(Throwable th) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34549, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, th);
                    return;
                }
                String str;
                String errorTips;
                if (th instanceof LoginException) {
                    LoginException loginException = (LoginException) th;
                    // Error code 40002 selects the text asking the user to try another login
                    // method. Every other LoginException and any other Throwable use the generic
                    // failure text.
                    str = "40002".equals(loginException.getErrorCode()) ? "请使用其他登录方式" : "登录失败";
                    errorTips = loginException.errorTips;
                } else {
                    str = "登录失败";
                    errorTips = "";
                }
                // The exception's own errorTips is shown when it is non-empty; otherwise the
                // chosen text is shown.
                if (!StringUtil.isEmpty(errorTips)) {
                    ToastHelper2.getInstance().showDefault(errorTips);
                } else {
                    ToastHelper2.getInstance().showDefault(str);
                }
                // Stored account data is cleared before the failure handler runs, so a failed
                // profile fetch leaves no token for getCookieStr.
                HuaweiCookieHelper.logout();
                HuaweiLoginHelper.this.handleLoginFail(4);
            }

            @Override
            public void call(Throwable th) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34549, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, th);
                    return;
                }
                showError(th);
            }
        });
    }

    public boolean handleAuthResult(HashMap hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, hashMap);
        }
        // A null map returns false without touching shouldRefresh or showing an error.
        if (hashMap == null) {
            return false;
        }
        String loginStatus = HuaweiUserInfoParser.getLoginStatus(hashMap);
        String userId = HuaweiUserInfoParser.getUserId(hashMap);
        String accessToken = HuaweiUserInfoParser.getAccessToken(hashMap);
        // Success needs a status of exactly "1" plus a non-empty user id and access token. For
        // example, status "1" with an empty token goes to showLoginError and returns false.
        if (TextUtils.isEmpty(loginStatus) || !loginStatus.equals("1") || TextUtils.isEmpty(userId) || TextUtils.isEmpty(accessToken)) {
            this.shouldRefresh = false;
            showLoginError(hashMap);
            return false;
        }
        // Loading is shown only for a login the user started, not for the hourly silent refresh.
        if (!this.shouldRefresh) {
            showLoading();
        }
        this.shouldRefresh = false;
        // Saving comes before fetchLoginInfo, so the stored map and the HUAWEI login type are in
        // place before the deferred profile request subscribes.
        HuaweiCookieHelper.saveAccountInfo(hashMap);
        fetchLoginInfo();
        return true;
    }

    public final void showLoginError(HashMap hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, hashMap);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The message is the failure text, followed by ", " and the parser's login result only
        // when that result is non-empty.
        sb.append("登录失败");
        String loginResult = HuaweiUserInfoParser.getLoginResult(hashMap);
        if (!TextUtils.isEmpty(loginResult)) {
            sb.append(", ");
            sb.append(loginResult);
        }
        ToastHelper2.getInstance().showDefault(sb.toString());
        HuaweiCookieHelper.logout();
        // Report type 303 is set before the base failure handler runs. Unlike the fetch error
        // path, this one calls the handler through super.
        setReportType(303);
        super.handleLoginFail(4);
    }

    @Override
    public void logout(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i);
            return;
        }
        // Base logout runs first; then the Huawei store is cleared and MainAccountHelper logs out
        // type 4.
        super.logout(i);
        HuaweiCookieHelper.logout();
    }

    @Override
    public void prepareLogin(Activity activity, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, activity, bundle);
            return;
        }
        // Base preparation runs even when the activity is null or finishing; only the navigation
        // is skipped.
        super.prepareLogin(activity, bundle);
        LogUtils.logInfo("AbsBaseLoginHelper", "开始登录 start login: huawei");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Opens the Huawei login screen registered under this route string.
        RouterFacade.requestFromString(activity, "/user/login/huawei").navigate();
    }

    @Override
    public void releaseReferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34552, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        } else {
            // No Huawei-specific references are held here, so release is left entirely to the base
            // class.
            super.releaseReferences();
        }
    }
}
