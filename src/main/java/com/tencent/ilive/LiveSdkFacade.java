package com.tencent.ilive;

import com.tencent.falco.base.libapi.login.LoginRequest;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.livesdk.accountengine.AccountEngine;
import com.tencent.livesdk.accountengine.LoginCallback;
import com.tencent.livesdk.accountengine.LoginListener;

/**
 * The host's handle on the live SDK's account: logs the user in with the host's login request
 * (through the account engine, so its logged-in state follows), logs out, and hands the SDK's
 * "not logged in" notices to the host.
 */
public final class LiveSdkFacade {

    private LiveSdkFacade() {
    }

    private static AccountEngine accountEngine() {
        return EngineManager.getInstance().getAccountEngine();
    }

    /** Keeps the request the SDK logs in with, without logging in. */
    public static void setLoginRequest(LoginRequest request) {
        accountEngine().setLoginRequest(request);
    }

    /** Logs in with the request; the callback hears the result once (a login under way is joined). */
    public static void login(LoginRequest request, LoginCallback callback) {
        AccountEngine engine = accountEngine();
        engine.setLoginRequest(request);
        engine.addLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess() {
                engine.removeLoginListener(this);
                if (callback != null) {
                    LoginService service = engine.getLoginService();
                    callback.onSuccess(service == null ? null : service.getLoginInfo());
                }
            }

            @Override
            public void onLoginFail(int errCode, String errMsg) {
                engine.removeLoginListener(this);
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
        engine.login();
    }

    public static void logout() {
        accountEngine().logout();
    }

    /** The SDK's login service tells the observer when an action needs a logged-in user. */
    public static void setNoLoginObserver(NoLoginObserver observer) {
        LoginService service = accountEngine().getLoginService();
        if (service instanceof com.tencent.ilivesdk.loginservice.LoginService) {
            ((com.tencent.ilivesdk.loginservice.LoginService) service).setNoLoginObserver(observer);
        }
    }
}
