package com.tencent.livesdk.accountengine;

import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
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

    /** The room engine of the user's engine (the one shown now, made when there is none yet). */
    public RoomEngineLogic getLoginHelper() {
        return EngineManager.getInstance().getUserEngine().getRoomEngine();
    }
}
