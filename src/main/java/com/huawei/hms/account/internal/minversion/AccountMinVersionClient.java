/*
 * Account API client that only fixes its required minimum APK version at 40000300, passing its
 * identifiers unchanged to the base.
 */
package com.huawei.hms.account.internal.minversion;

public class AccountMinVersionClient extends AccountApiBase {

    public AccountMinVersionClient(String subAppId, String transactionId, String packageName) {
        super(subAppId, transactionId, packageName);
    }

    @Override
    public int getMinApkVersion() {
        return 40000300;
    }
}
