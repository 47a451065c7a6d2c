/*
 * Login subscriber that, once login succeeds, opens the favorites entry through MyCenterNavigator,
 * using the context of the LoginRedirectAction that created it; the login result string is not
 * read.
 */
package com.tencent.news.ui.my.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;

public class LoginSuccessHandler extends AbsLoginSubscriber {
    public final LoginRedirectAction owner;

    public LoginSuccessHandler(LoginRedirectAction loginRedirectAction) {
        this.owner = loginRedirectAction;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, loginRedirectAction);
        }
    }

    @Override
    public void onLoginSuccess(String str) {
        // When a redirector exists it receives the call and the navigation below does not run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15605, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
            return;
        }
        MyCenterNavigator.openFavoriteEntry(this.owner.context);
    }
}
