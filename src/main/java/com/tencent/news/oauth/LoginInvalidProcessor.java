/*
 * Checks each network response for ret code 9001. On a match it logs out the QQ account, starts a
 * new login whose callback forwards success, cancel and failure back to this processor's handle
 * methods, and reports a lost login with code 22. Null results and other codes pass through
 * untouched.
 */
package com.tencent.news.oauth;

import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.processor.RetCodeProcessor;

public class LoginInvalidProcessor extends RetCodeProcessor {

    @Override
    public void handleResponse(final TNRequest request, final Object result) {
        if (result != null && 9001 == getRet(result)) {
            ThirdPartyAccountManager.logoutQqOnly();
            reLogin();
            //上报登录失效
            WxLoginReporter.reportLoginStatusLost(22);
        }
    }

    public void reLogin() {
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new LoginCallback(this)));
    }

    /**
     * Bridges the login subscriber to the processor; a null processor turns every callback into a
     * no-op, while cancel and failure still run the superclass handling first.
     */
    public static class LoginCallback extends AbsLoginSubscriber {
        public LoginInvalidProcessor processor;

        public LoginCallback(final LoginInvalidProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void onLoginSuccess(final String from) {
            if (null != processor) {
                processor.handleLoginSuccess(from);
            }
        }

        @Override
        public void onLoginCancel() {
            super.onLoginCancel();
            if (null != processor) {
                processor.handleLoginCancel();
            }

        }

        @Override
        public void onLoginFailure(final String msg) {
            super.onLoginFailure(msg);
            if (null != processor) {
                processor.handleLoginFailure(msg);
            }
        }
    }

    /**
     * Cancelling the re-login does nothing here.
     */
    public void handleLoginCancel() {

    }

    public void handleLoginFailure(final String msg) {
        throw null;
    }

    public void handleLoginSuccess(final String from) {
        throw null;
    }
}
