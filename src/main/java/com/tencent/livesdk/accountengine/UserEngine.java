package com.tencent.livesdk.accountengine;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.falco.base.libapi.login.LoginRequest;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.livesdk.servicefactory.ServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户引擎: 取用户作用域的服务, 用宿主给的登录请求登录直播SDK, 记下登录状态并通知监听者
 */
public class UserEngine {

    private static final String TAG = "UserEngine";

    private static final int STATE_IDLE = 0;
    private static final int STATE_BUSY = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAIL = 3;

    private final ServiceProvider provider;
    private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private volatile int loginState = STATE_IDLE;
    private volatile LoginRequest loginRequest;
    private int loginSeq;

    public UserEngine(ServiceProvider provider) {
        this.provider = provider;
    }

    public <T extends Component2> T getService(Class<T> clazz) {
        return provider == null ? null : provider.getService(clazz);
    }

    public LoginService getLoginService() {
        return getService(LoginService.class);
    }

    public void setLoginRequest(LoginRequest request) {
        this.loginRequest = request;
    }

    public LoginRequest getLoginRequest() {
        return loginRequest;
    }

    public boolean isLoginSuccess() {
        return loginState == STATE_SUCCESS;
    }

    public boolean isLoginBusy() {
        return loginState == STATE_BUSY;
    }

    public void addLoginListener(LoginListener listener) {
        if (listener != null && !loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * 用当前的登录请求登录; 正在登录时不再发起, 结果通知所有监听者
     */
    public void login() {
        LoginService service = getLoginService();
        LoginRequest request = loginRequest;
        if (service == null || request == null) {
            Logger2.e(TAG, "login: no login service or request");
            loginState = STATE_FAIL;
            notifyFail(-1, "no login service or request");
            return;
        }
        final int seq;
        synchronized (this) {
            if (loginState == STATE_BUSY) {
                return;
            }
            loginState = STATE_BUSY;
            seq = ++loginSeq;
        }
        service.login(request, new LoginCallback() {
            @Override
            public void onSuccess(LoginState state) {
                synchronized (UserEngine.this) {
                    if (seq != loginSeq) {
                        return;
                    }
                    loginState = STATE_SUCCESS;
                }
                for (LoginListener listener : loginListeners) {
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                synchronized (UserEngine.this) {
                    if (seq != loginSeq) {
                        return;
                    }
                    loginState = STATE_FAIL;
                }
                notifyFail(code, msg);
            }
        });
    }

    private void notifyFail(int code, String msg) {
        for (LoginListener listener : loginListeners) {
            listener.onLoginFail(code, msg);
        }
    }

    /** 退出登录: 登录状态回到未登录, 登录请求清空 */
    public void logout() {
        synchronized (this) {
            loginSeq++;
            loginState = STATE_IDLE;
        }
        loginRequest = null;
    }
}
