package com.tencent.ilivesdk.loginservice;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.ButtonBinder;
import com.tencent.falco.base.libapi.login.LoginDependencies;
import com.tencent.falco.base.libapi.login.LoginRequest;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.login.LoginType;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.livesdk.accountengine.LoginCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 直播SDK的登录服务: 用宿主给的账号经通道登录(LoginImpl), 保存登录态, 需要登录时通知宿主
 */
public class LoginService implements LoginServiceInterface {

    private static final String TAG = "LoginService";

    private LoginDependencies dependencies;
    private LoginImpl loginImpl;
    private NoLoginObserver noLoginObserver;
    private String lastAccountId;
    /** Whether the last login succeeded: until then (and after a failed one) LoginImpl keeps an empty state. */
    private volatile boolean loggedIn;
    private final Set<ButtonBinder> loginListeners = new LinkedHashSet<>();

    public void setDependencies(LoginDependencies dependencies) {
        this.dependencies = dependencies;
        this.loginImpl = new LoginImpl(dependencies);
    }

    public LoginDependencies getDependencies() {
        return dependencies;
    }

    public void setNoLoginObserver(NoLoginObserver observer) {
        this.noLoginObserver = observer;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void login(LoginRequest request, LoginCallback callback) {
        if (loginImpl == null || request == null) {
            if (callback != null) {
                callback.onFail(-1, "login service not ready");
            }
            return;
        }
        // 账号变化时清掉web缓存, 避免沿用上个账号的cookie
        if (lastAccountId != null && !TextUtils.equals(lastAccountId, request.id)) {
            dependencies.clearWebCache();
        }
        lastAccountId = request.id;
        loginImpl.setAccountInfo(dependencies.isDebugEnv(), request.id, request.token, null,
                String.valueOf(dependencies.getClientType()), dependencies.getDeviceId(),
                String.valueOf(dependencies.getVersionCode()), request.loginType, null, request.uin, null, null);
        Logger2.i(TAG, "login, type=" + request.loginType);
        loginImpl.login(new LoginCallback() {
            @Override
            public void onSuccess(LoginState loginState) {
                loggedIn = true;
                if (callback != null) {
                    callback.onSuccess(loginState);
                }
                notifyLoginSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                loggedIn = false;
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        }, null);
    }

    @Override
    public void registerListener(ButtonBinder listener) {
        if (listener != null) {
            synchronized (loginListeners) {
                loginListeners.add(listener);
            }
        }
    }

    @Override
    public void registerObserver(ButtonBinder observer) {
        registerListener(observer);
    }

    @Override
    public void addLoginObserver(ButtonBinder observer) {
        registerListener(observer);
    }

    @Override
    public void removeLoginObserver(ButtonBinder observer) {
        synchronized (loginListeners) {
            loginListeners.remove(observer);
        }
    }

    private void notifyLoginSuccess() {
        ArrayList<ButtonBinder> listeners;
        synchronized (loginListeners) {
            listeners = new ArrayList<>(loginListeners);
        }
        for (ButtonBinder listener : listeners) {
            listener.onLoginSuccess();
        }
    }

    @Override
    public LoginState getLoginInfo() {
        // No login yet: null, as the callers (web cookies, room entry) read it.
        return loginImpl == null || !loggedIn ? null : loginImpl.getLoginInfo();
    }

    @Override
    public boolean isGuest() {
        LoginState state = getLoginInfo();
        return state == null || state.loginType == null || state.loginType == LoginType.GUEST;
    }

    @Override
    public void notifyNoLogin(NoLoginObserver.NoLoginReason reason) {
        Logger2.i(TAG, "notifyNoLogin, reason=" + reason);
        if (noLoginObserver != null) {
            noLoginObserver.onNoLogin(reason);
        }
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        noLoginObserver = null;
        synchronized (loginListeners) {
            loginListeners.clear();
        }
    }
}
