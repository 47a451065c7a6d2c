/*
 * Login page operations: its activity, loading dialog with gravity, quitting, error tips and
 * success.
 */
package com.tencent.news.oauth.common;

import android.app.Activity;

public interface LoginUiCallback {

    Activity getLoginActivity();

    void showLoadingDialog(int gravity);

    void hideLoadingDialog();

    void quitActivity();

    void showErrorTips(String msg);

    void onLoginSuccess(int openType);
}
