package com.tencent.falco.base.libapi.login;

/**
 * 宿主交给直播SDK的登录参数(即登录请求)
 */
public class LoginParams extends LoginRequest {
}
