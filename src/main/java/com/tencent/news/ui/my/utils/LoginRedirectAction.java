/*
 * Rx action that starts a login with a fixed type and a hint string from UserColorRes. It hands
 * the login a LoginSuccessHandler that holds this action, so the stored context can open the
 * favorites entry once login succeeds.
 */
package com.tencent.news.ui.my.utils;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.utils.AppUtil;

import rx.functions.Action0;

public class LoginRedirectAction implements Action0 {
    public final Context context;

    public LoginRedirectAction(Context context) {
        this.context = context;
        // In the constructor a redirector is only notified, after the context is stored, and
        // construction always completes.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15606, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void call() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15606, (short) 2);
        if (redirector != null) {
            // A redirector here takes over the call and no login starts.
            redirector.redirect((short) 2, this);
            return;
        }
        LoginHelper.loginWithTypeAndHint(83, new LoginSuccessHandler(this), AppUtil.getAppContext().getResources().getString(UserColorRes.userColorId05));
    }
}
