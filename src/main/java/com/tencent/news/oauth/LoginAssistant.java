/*
 * Runs an action only when the user is logged in and asks for a login first when not.
 * runWhenLoggedIn and checkLoginOrRun gate on UserInfoManager.isQqOrWxCookieValid.
 * runWithLoginGuide gates on the main account being available and starts a login request that
 * carries a guide word. In each case the runnable runs at once when the check passes, or later
 * from the subscriber's onLoginSuccess; a null runnable is skipped.
 */
package com.tencent.news.oauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;

/**
 * 需要登录才能操作的方法，先弹出登录框
 */
public class LoginAssistant {

    public static void runWhenLoggedIn(Runnable runnable, String fromPoint) {
        if (UserInfoManager.isQqOrWxCookieValid()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            LoginHelper.loginWithHint(17, fromPoint, new AbsLoginSubscriber() {
                @Override
                public void onLoginSuccess(String id) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onNext(LoginEvent loginEvent) {
                    super.onNext(loginEvent);
                    int eventType = loginEvent.eventType;
                    // Event types 1, 2 and 3 are logged as login failures; the runnable is run
                    // only from onLoginSuccess.
                    if (eventType == 2 || eventType == 3 || eventType == 1) {
                        LogFacade.error("login_", "LoginAssistant login failed,eventType=" + loginEvent.eventType);
                    }
                }
            });
        }
    }

    /**
     * 在执行登录成功后做指定的操作
     */
    public static void runWithLoginGuide(final Runnable runnable, String fromPoint, @Nullable String loginGuideWord) {
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            if (null != runnable) {
                runnable.run();
            }
        } else {
            AbsLoginSubscriber subscriber = new AbsLoginSubscriber() {
                @Override
                public void onLoginSuccess(String uid) {
                    if (null != runnable) {
                        runnable.run();
                    }
                }

                @Override
                public void onNext(LoginEvent loginEvent) {
                    super.onNext(loginEvent);
                }
            };

            // The guide word may be null. fromPoint is sent both as an extra and as the boss
            // source, and the login source is fixed at 13.
            final Bundle loginExtras = new Bundle();
            loginExtras.putString("login_guide_word", loginGuideWord);
            loginExtras.putString("login_from", fromPoint);
            LoginHelper.LoginRequest2 loginRequest = new LoginHelper.LoginRequest2(subscriber).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginRequest.setBossFrom(fromPoint);
            loginRequest.putExtras(loginExtras);
            loginRequest.setLoginFrom(13);
            LoginHelper.startLoginRequest(loginRequest);
        }
    }

    /**
     * 检查登录态再操作
     * 主要检查是否是外部登录态，UserInfoManager.isQqOrWxCookieValid()
     */
    public static boolean checkLoginOrRun(Runnable runnable, String fromPoint, Context context) {
        // Returns false when the action is deferred behind a login prompt and true when it has
        // already run. Callers must not assume the action never runs on false, because it can
        // still run after a successful login.
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            runWhenLoggedIn(runnable, fromPoint);
            return false;
        }
        if (runnable != null) {
            runnable.run();
        }
        return true;
    }
}
