/*
 * Collapses concurrent login requests into one call to the login service. Every request's callback
 * joins a shared listener list, and only the request that finds no login in progress starts the
 * service call. That call's outcome is delivered to all queued callbacks, which are then cleared.
 * On success, the login state is first pushed into general info, crash reporting, live config and
 * the cached user profile. In this class every change to the state field and the listener list is
 * made while holding lock.
 */
package com.tencent.ilive.minisdk;

import com.tencent.falco.base.libapi.crash.CrashReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginCallback;
import com.tencent.falco.base.libapi.login.LoginParams;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.ilive.minicore.MiniCore;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.ilivesdk.userinfoservice_interface.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    public final List<LoginCallback> listeners = new ArrayList<>();
    // 0: idle, 1: logging in, 2: logged in, 3: failed
    public volatile int loginState = 0;
    public final Object lock = new Object();

    /**
     * Callers hold lock. Each queued callback gets the failure once, and then the list is emptied
     * so a later login starts with no stale callbacks.
     */
    public final void failListeners(int errCode, String errMsg) {
        for (LoginCallback listener : listeners) {
            listener.onFail(errCode, errMsg);
        }
        listeners.clear();
    }

    public final void succeedListeners(LoginState state) {
        for (LoginCallback listener : listeners) {
            listener.onSuccess(state);
        }
        listeners.clear();
    }

    public void login(LoginParams loginParams, LoginCallback callback) {
        synchronized (lock) {
            listeners.add(callback);
            // Only state 1 joins the in-flight request; states 0, 2 and 3 all start a new service
            // call. Example: calls A and then B made before the service answers leave listeners
            // [A, B]; B returns here, and one answer reaches both.
            if (loginState == 1) {
                Logger2.info("LoginHandler", "current is logging in");
                return;
            } else {
                loginState = 1;
            }
        }
        // The lock is released before the service call, so other callers can queue while it runs.
        // MiniSdk.getService throws if the SDK has not been initialized.
        LoginService service = MiniSdk.getService(LoginService.class);
        if (service != null) {
            service.login(loginParams, new LoginCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    synchronized (lock) {
                        loginState = 3;
                        failListeners(errCode, errMsg);
                    }
                }

                @Override
                public void onSuccess(LoginState state) {
                    // Listeners are notified only after applyLoginSuccess returns, and while the
                    // lock is still held, so new login calls wait until every callback has
                    // finished.
                    synchronized (lock) {
                        loginState = 2;
                        applyLoginSuccess(state);
                        succeedListeners(state);
                    }
                }
            });
        } else {
            synchronized (lock) {
                loginState = 3;
                failListeners(-1, "login service not found");
            }
        }
    }

    /**
     * Stores the login state and uid, removes the live config entry keyed by loginKey, and then
     * fetches the user's profile asynchronously. The profile is cached on success and only logged
     * on failure; neither outcome affects the login callbacks.
     */
    public final void applyLoginSuccess(LoginState state) {
        GeneralInfo info = MiniCore.getService(GeneralInfo.class);
        if (info != null) {
            info.setLoginInfo(state);
        }

        CrashReporter crashReporter = MiniCore.getService(CrashReporter.class);
        if (crashReporter != null) {
            crashReporter.setUid(state.uid);
        }
        LiveConfigServiceInterface liveConfig = MiniCore.getService(LiveConfigServiceInterface.class);
        liveConfig.removeKey(state.loginKey);
        long uid = state.uid;
        LogInterface log = MiniCore.getService(LogInterface.class);
        MiniCore.getService(UserInfoService.class).queryUserInfo(uid, new UserInfoService.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                log.i("LoginHandler", "query selfinfo.suc.." + "uid=" + userInfo.uid + ";nick=" + userInfo.nick);
                MiniCore.getService(UserInfoService.class).setUserInfo(userInfo);
            }

            @Override
            public void onFail(boolean isTimeout, int errorCode, String errorMsg) {
                log.i("LoginHandler", "query selfinfo...fail");
            }
        });
    }

    /**
     * Drops queued callbacks without notifying them. A service call still in flight will later set
     * state 2 or 3 and notify only the callbacks queued after this reset.
     */
    public void reset() {
        synchronized (lock) {
            loginState = 0;
            listeners.clear();
        }
    }
}
