package com.huawei.hms.support.account.request;

/**
 * Stand-in for the Huawei HMS account parameters of the same name (outside SDK): which tokens a
 * sign-in asks for.
 */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);

    private final boolean idToken;
    private final boolean accessToken;

    AccountAuthParams(boolean idToken, boolean accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public boolean isIdToken() {
        return idToken;
    }

    public boolean isAccessToken() {
        return accessToken;
    }
}
