/*
 * Runs one login attempt between a UI callback and a login helper chosen by channel. startLogin
 * checks the network, gets the channel's helper, shows a loading dialog and hands the helper this
 * object as its view. The helper's callbacks then pass straight through to the UI callback.
 * cancelLogin clears the shared login state and releases whichever helper was picked last.
 */
package com.tencent.news.oauth.presenter;

import android.os.Bundle;

import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.common.LoginUiCallback;
import com.tencent.news.oauth.common.LoginView;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.Objects;

/**
 * 登录控制类
 */
public class LoginPresenterImpl implements LoginView {
    public BaseLoginHelper loginTask;
    public LoginUiCallback loginView;

    public LoginPresenterImpl(LoginUiCallback iVidew) {
        Objects.requireNonNull(iVidew, "ILoginView cannot be null!");
        loginView = iVidew;
    }

    public void startLogin(int channel, Bundle bundle) {
        if (!NetStatusHelper.isConnected()) {
            loginView.showErrorTips(AppUtil.getGlobalApplication().getString(ResourceIdTable.network_unavailable));
            return;
        }
        // loginTask is replaced on every call that gets this far, so cancelLogin only releases the
        // latest helper. A channel with no handler ends the call before any dialog is shown.
        loginTask = LoginHelper.getLoginHandler(channel);
        if (null == loginTask)
            return;
        // The value 2 is passed here, while the helper-driven showLoadingDialog passes 1, so the
        // UI callback can tell the two apart.
        loginView.showLoadingDialog(2);
        loginTask.setLoginView(this);
        loginTask.prepareLogin(loginView.getLoginActivity(), bundle);
    }

    @Override
    public void hideLoadingDialog() {
        loginView.hideLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        loginView.showLoadingDialog(1);
    }

    @Override
    public void onLoginSuccess(int from) {
        loginView.onLoginSuccess(from);
    }

    @Override
    public void quitActivity() {
        loginView.quitActivity();
    }

    public void cancelLogin() {
        LoginHelper.clearLoginState();
        if (null != loginTask) {
            loginTask.releaseReferences();
        }
    }


}
