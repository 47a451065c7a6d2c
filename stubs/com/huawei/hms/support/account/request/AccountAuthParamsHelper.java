package com.huawei.hms.support.account.request;

/** Stand-in for the Huawei HMS builder of the same name (outside SDK): builds AccountAuthParams. */
public class AccountAuthParamsHelper {
    private boolean idToken;
    private boolean accessToken;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.idToken = params.isIdToken();
        this.accessToken = params.isAccessToken();
    }

    public AccountAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(idToken, accessToken);
    }
}
