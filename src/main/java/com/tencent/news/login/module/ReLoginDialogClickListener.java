/*
 * Handles the re-login button of ReLoginActivity's dialog by starting a login through LoginHelper.
 * It keeps the activity so the LoginResultListener it creates can read activity.requestId and
 * finish the activity when the login ends. The constructor and onClick consult PatchRedirectCenter
 * under class id 6352, indices 1 and 2, and onClick skips its body when a redirector exists.
 */
package com.tencent.news.login.module;

import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.LoginHelper.LoginRequest2;

public class ReLoginDialogClickListener implements DialogInterface.OnClickListener {

    public final ReLoginActivity activity;

    public ReLoginDialogClickListener(final ReLoginActivity activity) {

        // activity is set before the redirector check, which doesn't return, so redirected code
        // can read it.
        this.activity = activity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6352, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
        }
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6352, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dialogInterface, i);
            return;
        }
        // Passing this listener lets LoginResultListener reach the activity. The request uses the
        // activity as its context, adds FLAG_ACTIVITY_CLEAR_TOP to the launch, and sets the
        // login-from value 2.
        LoginHelper.startLoginRequest(new LoginRequest2(new LoginResultListener(this))
                .setContext(activity)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(2));
    }
}
