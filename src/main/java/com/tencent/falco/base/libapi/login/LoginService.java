package com.tencent.falco.base.libapi.login;

import com.tencent.falco.base.libapi.Component2;

/**
 * 直播SDK的登录服务: 当前账号状态与未登录通知
 */
public interface LoginService extends Component2 {

    /**
     * 当前登录状态, 未登录成功时为null或空状态
     */
    LoginState getLoginInfo();

    default LoginState getLoginState() {
        return getLoginInfo();
    }

    boolean isGuest();

    /**
     * 通知宿主当前操作需要登录
     */
    void notifyNoLogin(NoLoginObserver.NoLoginReason reason);

    /**
     * 用宿主的账号登录直播SDK, 结果在主线程回调
     */
    void login(LoginRequest request, com.tencent.livesdk.accountengine.LoginCallback callback);

    /** The observer hears every later successful login until removed. */
    void addLoginObserver(ButtonBinder observer);

    void removeLoginObserver(ButtonBinder observer);

    default String getBusinessUid() {
        LoginState state = getLoginInfo();
        return state == null ? null : state.businessUid;
    }
}
