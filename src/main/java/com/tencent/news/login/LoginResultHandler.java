/*
 * Reacts to the outcome of a login flow: on success it posts a sync of web cookies for the
 * application context to the main thread, and on cancel it passes itself to
 * LoginCallbackHelper.dispatchCallback.
 */
package com.tencent.news.login;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.common.LoginCallbackHelper;
import com.tencent.news.oauth.common.LoginResultCallback;
import com.tencent.news.utils.AppUtil;

public class LoginResultHandler implements LoginResultCallback {
    public LoginResultHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34388, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34388, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The sync is posted rather than run inline, so onSuccess returns before the cookies are
        // synced.
        AppUtil.runOnMainThread(() -> clearLoginState());
    }

    @Override
    public void onFail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34388, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onCancel() {
        // Unlike the other methods, this one has no redirector check and always dispatches
        // directly.
        LoginCallbackHelper.dispatchCallback(this);
    }

    public static void clearLoginState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34388, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        UserInfoManager.syncWebCookies(AppUtil.getGlobalApplication());
    }
}
