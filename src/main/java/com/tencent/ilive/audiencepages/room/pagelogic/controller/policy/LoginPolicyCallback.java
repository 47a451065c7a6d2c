/*
 * Receives the outcome of LoginPolicy's login attempts.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.controller.policy;

public interface LoginPolicyCallback {
    void onLoginSuccess();

    void onLoginFail(int errorCode, String message);

    void onRetry();
}
