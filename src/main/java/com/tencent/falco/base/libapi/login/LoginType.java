package com.tencent.falco.base.libapi.login;

/**
 * 登录方式
 */
public enum LoginType {
    QQ,
    WX,
    PHONE,
    GUEST
}
