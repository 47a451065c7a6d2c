package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stands in for the TPNS push SDK's entry point. There is no push server here, so registration and
 * account binding never answer; callers rely on their own timeouts and retries.
 */
public class XGPushManager {
    public static void registerPush(Context context, int flag, AccountInfo accountInfo, XGIOperateCallback callback) {
        // no push server: the callback is never answered
    }

    public static void clearAndAppendAccount(Context context, String account, XGIOperateCallback callback) {
        // no push server: the callback is never answered
    }

    /** Account kinds the SDK binds tokens to. */
    public enum AccountType {
        UNKNOWN(0);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** An account of a kind and a name, bound to the device token on registration. */
    public static class AccountInfo {
        public final int accountType;
        public final String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }
}
