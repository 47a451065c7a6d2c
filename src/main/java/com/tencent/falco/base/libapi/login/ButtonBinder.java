package com.tencent.falco.base.libapi.login;

/**
 * Hears the live SDK's account log in (registered with the login service), e.g. to reconnect
 * what was opened for the previous account.
 */
public interface ButtonBinder {
    void onLoginSuccess();
}
