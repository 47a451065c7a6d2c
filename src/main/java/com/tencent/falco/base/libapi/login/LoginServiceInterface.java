package com.tencent.falco.base.libapi.login;

/**
 * 按服务接口注册的登录服务
 */
public interface LoginServiceInterface extends LoginService {

    /** Tells the listener of every later successful login; a listener is kept once. */
    void registerListener(ButtonBinder listener);

    /** The same as registerListener: the observer hears every later successful login. */
    void registerObserver(ButtonBinder observer);
}
