/*
 * Gates an action behind sign-in: each check method returns true when its own login test passes,
 * and otherwise builds a fresh LoginCallback, opens the login screen through LoginHelper and
 * returns false. The result comes back through that callback, which calls successListener on
 * success and failureListener on failure, cancel or cancel without login, in each case only when
 * the listener is set. Settings such as requestCode and loginFrom are read only when the login
 * screen is opened, so they must be set before a check call to take effect. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the method's
 * own body is skipped.
 */
package com.tencent.news.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.LoginStatus;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.utils.AppUtil;

public class LoginGuard {
    public FailureListener failureListener;
    /**
     * String resource id that startLoginActivity resolves and passes to the login screen as its
     * guide text.
     */
    public int guideWordRes;
    /**
     * Replaced with a new LoginCallback by every check that opens login, and handed to the login
     * request at that moment.
     */
    public AbsLoginSubscriber loginCallback;
    public String loginFrom;
    public String loginSource;
    public SuccessListener successListener;
    /**
     * -1 means unset; in that case startLoginActivity leaves the request's login-from value
     * untouched.
     */
    public int requestCode;

    public interface FailureListener {
        void onFailed();
    }

    public interface SuccessListener {
        void onSuccess();
    }

    /**
     * Non-static inner class bound to the LoginGuard that created it. The loginSource argument the
     * callbacks receive plays no part in choosing the listener.
     */
    public class LoginCallback extends AbsLoginSubscriber {
        public LoginCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34384, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, LoginGuard.this);
            }
        }

        @Override
        public void onLoginSuccess(String loginSource) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34384, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, loginSource);
                return;
            }
            LoginGuard.onLoginSucceeded(LoginGuard.this);
        }

        @Override
        public void onLoginFailure(String loginSource) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34384, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, loginSource);
                return;
            }
            LoginGuard.onLoginFailed(LoginGuard.this);
        }

        @Override
        public void onLoginCancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34384, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            LoginGuard.onLoginFailed(LoginGuard.this);
        }

        @Override
        public void onLoginCancelWithoutLogin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34384, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            LoginGuard.onLoginFailed(LoginGuard.this);
        }
    }

    /**
     * Static entry points used by the callback, adding a redirector check before the instance
     * notify methods.
     */
    public static void onLoginSucceeded(LoginGuard guard) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, guard);
            return;
        }
        guard.notifySuccess();
    }

    public static void onLoginFailed(LoginGuard guard) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, guard);
            return;
        }
        guard.notifyFailure();
    }

    public LoginGuard(int msgRes, String source, SuccessListener listener) {
        // Delegates with a null failure listener, so failure, cancel and cancel without login
        // produce no callback for this guard.
        this(msgRes, source, listener, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(msgRes), source, listener});
        }
    }

    public LoginGuard(int msgRes, String source, SuccessListener listener, @Nullable FailureListener failureListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(msgRes), source, listener, failureListener);
            return;
        }
        // Defaults: no request code, and an empty login-from string that startLoginActivity puts
        // into the extras unchanged.
        this.requestCode = -1;
        this.loginFrom = "";
        this.failureListener = failureListener;
        this.successListener = listener;
        this.guideWordRes = msgRes;
        this.loginSource = source;
    }

    public void setRequestCode(int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, requestCode);
            return;
        }
        this.requestCode = requestCode;
    }

    public LoginGuard setLoginFrom(@NonNull String loginFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 4);
        if (redirector != null) {
            return (LoginGuard) redirector.redirect((short) 4, this, loginFrom);
        }
        // Returns this so the call can be chained after the constructor; the value takes effect
        // only at the next login launch.
        this.loginFrom = loginFrom;
        return this;
    }

    public final void notifySuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The field is read once into a local so the null check and the call use the same
        // listener.
        SuccessListener listener = this.successListener;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public final void notifyFailure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        FailureListener listener = this.failureListener;
        if (listener != null) {
            listener.onFailed();
        }
    }

    public boolean checkLogin(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, context);
        }
        // checkLogin and checkLoginStrict differ only in the support type they pass to
        // checkLoginAndGuide; the value is forwarded to the login request unchanged.
        return checkLoginAndGuide(context, 17);
    }

    public boolean checkLoginStrict(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, context);
        }
        return checkLoginAndGuide(context, 1048593);
    }

    public boolean checkLoginAndGuide(Context context, int supportType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, context, supportType);
        }
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if ((userInfo == null || !userInfo.isMainAvailable()) ? false : true) {
            boolean isFullyLoggedIn = UserInfoManager.isFullyLoggedIn();
            if (!isFullyLoggedIn) {
                return true;
            }
        }
        // Reached whenever the early return above does not fire, including when no user info
        // exists.
        this.loginCallback = new LoginCallback();
        startLoginPage(context, supportType);
        return false;
    }

    public boolean checkLoginForAccount(Context context, boolean noCheckLocalCookie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, new Object[]{this, context, Boolean.valueOf(noCheckLocalCookie)});
        }
        // Same as checkLoginFull with both the logout flag and the ignore-binding flag false.
        return checkLoginFull(context, false, false, noCheckLocalCookie);
    }

    public boolean checkLoginFull(Context context, boolean logoutThirdParty, boolean ignoreBindQqWx, boolean noCheckLocalCookie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, context, Boolean.valueOf(logoutThirdParty),
                    Boolean.valueOf(ignoreBindQqWx), Boolean.valueOf(noCheckLocalCookie));
        }
        boolean isLogin;
        // With noCheckLocalCookie true the test is cookie validity through UserInfoManager; with
        // false, LoginStatus is asked instead.
        if (noCheckLocalCookie) {
            isLogin = UserInfoManager.isQqOrWxCookieValid();
        } else {
            isLogin = LoginStatus.isQqOrWeixinLogin();
        }
        if (isLogin) {
            return true;
        }
        this.loginCallback = new LoginCallback();
        // Both flags go into the request extras, and the support type here is fixed at 17 whatever
        // the caller wants.
        startLoginActivity(context, 17, logoutThirdParty, ignoreBindQqWx);
        return false;
    }

    public boolean checkSessionLogin(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, context);
        }
        // Accepts any kind of login; when none exists, login opens with support type 1048593.
        if (LoginStatus.isAnyLogin()) {
            return true;
        }
        this.loginCallback = new LoginCallback();
        startLoginActivity(context, 1048593, false, false);
        return false;
    }

    /**
     * Opens login without any login test and returns false, as the other checks do when login is
     * needed.
     */
    public boolean launchLogin(Context context, int supportType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, context, supportType);
        }
        this.loginCallback = new LoginCallback();
        startLoginPage(context, supportType);
        return false;
    }

    public final void startLoginPage(Context context, int supportType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, context, supportType);
            return;
        }
        startLoginActivity(context, supportType, false, false);
    }

    public final void startLoginActivity(Context context, int supportType, boolean logoutThirdParty, boolean ignoreBindQqWx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34387, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, context, Integer.valueOf(supportType), Boolean.valueOf(logoutThirdParty),
                    Boolean.valueOf(ignoreBindQqWx));
            return;
        }
        // getString throws Resources.NotFoundException when guideWordRes is not a valid string id,
        // so the guard must be built with a real resource.
        String guideText = AppUtil.getGlobalApplication().getResources().getString(this.guideWordRes);
        Bundle bundle = new Bundle();
        bundle.putString("login_guide_word", guideText);
        bundle.putBoolean("login_ignore_bind_qq_wx", ignoreBindQqWx);
        bundle.putBoolean("logout_main_account_before_login_in", logoutThirdParty);
        bundle.putString("login_from", this.loginFrom);
        LoginHelper.LoginRequest2 loginRequest = new LoginHelper.LoginRequest2(this.loginCallback).setFlags(268435456);
        loginRequest.setSupportType(supportType);
        loginRequest.setBossFrom(this.loginSource);
        loginRequest.putExtras(bundle);
        // A null context is not set at all. An Activity is set both as the context and as the
        // activity; any other context is set only as the context.
        if (context != null) {
            loginRequest.setContext(context);
        }
        if (context instanceof Activity) {
            loginRequest.setActivity((Activity) context);
        }
        int requestCode = this.requestCode;
        // The request code is forwarded only after setRequestCode stored a value other than -1.
        if (requestCode != -1) {
            loginRequest.setLoginFrom(requestCode);
        }
        // The request holds the callback captured when it was built, so a later check that
        // replaces loginCallback does not change where this request's result goes.
        LoginHelper.startLoginRequest(loginRequest);
    }
}
