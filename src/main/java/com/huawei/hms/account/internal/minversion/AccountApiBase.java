package com.huawei.hms.account.internal.minversion;

/**
 * Base of the account calls: the sub-app, transaction and package each call is made for, and the
 * lowest HMS core version that serves it.
 */
public abstract class AccountApiBase {
    private final String subAppId;
    private final String transactionId;
    private final String packageName;

    public AccountApiBase(String subAppId, String transactionId, String packageName) {
        this.subAppId = subAppId;
        this.transactionId = transactionId;
        this.packageName = packageName;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The lowest HMS core (APK) version that serves this call.
     */
    public abstract int getMinApkVersion();
}
