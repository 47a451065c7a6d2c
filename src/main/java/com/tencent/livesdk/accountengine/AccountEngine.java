package com.tencent.livesdk.accountengine;

import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * 账号引擎: 宿主一侧看到的用户引擎(是否已登录, 是否正在登录)
 */
public class AccountEngine extends UserEngine {

    public AccountEngine(ServiceProvider provider) {
        super(provider);
    }

    public boolean isLoggedIn() {
        return isLoginSuccess();
    }

    public boolean isLoggingIn() {
        return isLoginBusy();
    }
}
