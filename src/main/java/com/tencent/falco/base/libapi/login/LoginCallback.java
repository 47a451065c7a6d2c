package com.tencent.falco.base.libapi.login;

/**
 * 登录结果回调(即账号引擎的登录回调)
 */
public interface LoginCallback extends com.tencent.livesdk.accountengine.LoginCallback {
}
