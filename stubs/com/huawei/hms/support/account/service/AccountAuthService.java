package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stand-in for the Huawei HMS account service of the same name (outside SDK, sign-in). Without
 * the HMS core on the device no sign-in succeeds: a silent sign-in fails with a status that says the
 * HMS core is unavailable, and the sign-in page's intent opens nothing.
 */
public class AccountAuthService {
    public static final int STATUS_HMS_UNAVAILABLE = -1;

    public Task<AuthAccount> silentSignIn() {
        return Task.forException(new ApiException(STATUS_HMS_UNAVAILABLE, "HMS core unavailable"));
    }

    public Intent getSignInIntent() {
        throw new IllegalStateException("HMS core unavailable");
    }
}
