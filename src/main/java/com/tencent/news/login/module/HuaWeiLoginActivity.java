/*
 * Runs a Huawei account sign-in and hands the result to HuaweiLoginHelper. onCreate builds the
 * auth service and tries a silent sign-in first. Certain silent-sign-in error codes fall back to
 * the interactive page through startSignIn and onActivityResult. Every outcome, whether success,
 * failure or cancel, ends in finishWithAccount, which passes a user-info map (empty on failure) to
 * the helper and closes the activity.
 */
package com.tencent.news.login.module;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.oem.huawei.HuaweiLoginHelper;
import com.tencent.news.oauth.phone.LoginReporter;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;

@LandingPage(path = "/user/login/huawei")
public class HuaWeiLoginActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult and checked again in onActivityResult, so only the sign-in
     * page's result is treated as a login.
     */
    public static final int REQUEST_SIGN_IN_LOGIN_CODE = 1003;

    /**
     * Assigned in onCreate and replaced by startSignIn. trySilentSignIn dereferences it, so it
     * must be set before that call.
     */
    public AccountAuthService mService;
    public AccountAuthParams mAuthParams;

    public HuaWeiLoginActivity() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAuthParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .setAccessToken()
                .createParams();
        // Must come before trySilentSignIn, which calls silentSignIn on this service.
        mService = AccountAuthManager.getService(this, mAuthParams, 0);

        trySilentSignIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理能够获取到授权信息帐号返回结果，成功登录并获取用户中心的帐号信息，则返回分支处理登录成功逻辑
         */
        if (requestCode == REQUEST_SIGN_IN_LOGIN_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(
                        data);
                if (authAccountTask.isSuccessful()) {
                    // The sign in succeeded and the authorization code or id token was successfully obtained.
                    AuthAccount authAccount = authAccountTask.getResult();
                    // finish() inside finishWithAccount does not stop this method, so the log and
                    // report calls below still run.
                    finishWithAccount(authAccount);
                    LogFacade.warnMessage("huawei-oauth", "sign in success");
                    reportLoginResult(0, "HuaWeiLogin");
                } else {
                    // The sign in failed.
                    finishWithAccount(null);
                    // The status code comes from casting the task's exception to ApiException.
                    LogFacade.error("huawei-oauth", "sign in failed : " + ((ApiException)authAccountTask.getException()).getStatusCode());
                    reportLoginResult(-1, "HuaWeiLogin");
                }
            } else {
                finishWithAccount(null);
                LogFacade.error("huawei-oauth", "sign in failed : " + data);
            }
        } else {
            finishWithAccount(null);
            LogFacade.error("huawei-oauth", "sign in failed : " + data);
        }
    }

    /**
     * The numeric code is sent as a string property. Callers here pass 0 for success and -1 for
     * failure.
     */
    public void reportLoginResult(int code, String loginType) {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("code", String.valueOf(code));
        LoginReporter.INSTANCE.reportLoginEventAll("HuaWeiLoginActivity", loginType, properties);
    }

    /**
     * The only exit from the login flow. With a null account the map stays empty, which the helper
     * receives as the failure case. Either way the activity finishes right after the handoff.
     */
    public final void finishWithAccount(AuthAccount authAccount) {
        HashMap userinfo = new HashMap();
        if (null != authAccount) {
            userinfo.put("loginUserName", authAccount.getFamilyName());
            userinfo.put("gender", authAccount.getGender());
            userinfo.put("headPictureURL", authAccount.getAvatarUriString());
            userinfo.put("userName", authAccount.getDisplayName());
            userinfo.put("loginStatus", "1");
            // The ID is chosen by StringUtil.firstNotEmpty, with candidates in the order openId,
            // uid, unionId.
            userinfo.put("userID", StringUtil.firstNotEmpty(authAccount.getOpenId(), authAccount.getUid(), authAccount.getUnionId()));

            LogFacade.warnMessage("huawei-oauth", "Huawei UserInfo: " + userinfo);
            // The ID token is added after the log line, so the logged map never contains it.
            userinfo.put("accesstoken", authAccount.getIdToken());
        }
        HuaweiLoginHelper.getInstance().handleAuthResult(userinfo);
        finish();
    }

    /**
     * Rebuilds the same params and service as onCreate before launching the interactive sign-in
     * intent. The result arrives in onActivityResult under REQUEST_SIGN_IN_LOGIN_CODE. Any
     * exception while building or launching ends the login with an empty map.
     */
    public final void startSignIn() {
        {
            try {
                // Obtain the authorization service object.
                mAuthParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setIdToken()
                        .setAccessToken()
                        .createParams();
                mService = AccountAuthManager.getService(this, mAuthParams, 0);
                // Initiate signin.
                startActivityForResult(mService.getSignInIntent(), REQUEST_SIGN_IN_LOGIN_CODE);
            } catch (Exception e) {
                finishWithAccount(null);
            }
        }
    }


    public final void trySilentSignIn() {
        // The task settles through exactly one of three listeners: success finishes with the
        // account, failure goes to handleSilentLoginError, and cancel finishes with an empty map.
        mService.silentSignIn()
                .addOnSuccessListener(authAccount -> HuaWeiLoginActivity.this.finishWithAccount(authAccount))
                .addOnFailureListener(e -> HuaWeiLoginActivity.this.handleSilentLoginError(e))
                .addOnCanceledListener(HuaWeiLoginActivity.this::onSilentLoginCanceled);
    }

    private void handleSilentLoginError(Exception e) {
        LogFacade.errorWithThrowable("huawei-oauth", "huawei silent login failed", e);
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // These status codes fall back to the interactive sign-in page.
            if (apiException.getStatusCode() == 2001) {
                startSignIn();
            } else if (apiException.getStatusCode() == 2002) {
                startSignIn();
            } else {
                finishWithAccount(null);
            }
        } else {
            finishWithAccount(null);
        }
    }

    private void onSilentLoginCanceled() {
        LogFacade.warnMessage("huawei-oauth", "huawei silent login canceled");
        finishWithAccount(null);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor sysInterceptorChecker) {
        // Interceptors are registered against this activity instance, so removeSlideCaller must
        // pass the same interceptor to undo it.
        SlideInterceptorRegistry.addSlideInterceptor(this, sysInterceptorChecker);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor sysInterceptorChecker) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, sysInterceptorChecker);
    }

    @Override
    public boolean disableReplace() {
        // The result is whatever ImmersiveChecker reports for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called twice: before dispatch with a placeholder false result, and
        // after dispatch with the real result. The final two flags differ between the two calls.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
    }
}
