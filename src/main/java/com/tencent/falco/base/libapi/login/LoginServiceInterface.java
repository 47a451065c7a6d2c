package com.tencent.falco.base.libapi.login;

/**
 * 按服务接口注册的登录服务
 */
public interface LoginServiceInterface extends LoginService {
}
