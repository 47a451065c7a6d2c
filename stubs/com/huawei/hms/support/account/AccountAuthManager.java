package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

/**
 * Stand-in for the Huawei HMS entry of the same name (outside SDK, sign-in): hands out the account
 * service and reads a sign-in page's result, which without the HMS core is always a failure.
 */
public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params, int flags) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.forException(new ApiException(AccountAuthService.STATUS_HMS_UNAVAILABLE, "HMS core unavailable"));
    }
}
