/*
 * View hooks that BaseLoginHelper calls for loading, quitting and login success.
 */
package com.tencent.news.oauth.common;

public interface LoginView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void quitActivity();

    void onLoginSuccess(int openType);
}
