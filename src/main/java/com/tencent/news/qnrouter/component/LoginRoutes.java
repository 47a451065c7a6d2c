/*
 * Registers the login, phone verification and account binding screens with the shared router, each
 * path mapped to an activity class name with third argument 1. Only the two login entry paths,
 * /user/login/withbg and /user/login, get interceptors: four new instances each, passed after the
 * null argument. A patch redirector, when present, takes over and nothing is registered.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.login.module.intercept.LoginInterceptHelper;
import com.tencent.news.oauth.newstoken.reauth.ReAuthInterceptor;
import com.tencent.news.oauth.phone.PhoneLoginSwitchInterceptor;
import com.tencent.news.oauth.phone.bind.BindLoginInterceptor;

public final class LoginRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6453, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // With a redirector active, none of the login paths below are registered by this
            // method.
            return;
        }
        DefaultRouterComponent.getInstance().register("/bind/qq/wx/page", "com.tencent.news.login.module.BindQQWXActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/phone/login/dialog/transparent", "com.tencent.news.login.module.LoginWithPhoneNumTransparentActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/phone/login/dialog", "com.tencent.news.login.module.LoginWithPhoneNumActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/phone/verCode/login", "com.tencent.news.login.module.LoginWithVerCodeActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/phone/verCode/ticket/activity", "com.tencent.news.login.module.security.SecurityTicketActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/phone/verifyNum/input", "com.tencent.news.login.module.InputVerifyCodeActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/phone/verifyNum", "com.tencent.news.login.module.VerifyPhoneNumActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/user/login/huawei", "com.tencent.news.login.module.HuaWeiLoginActivity", 1, null);
        // The interceptor objects are created separately for each registration, so this route and
        // /user/login below share no instances. The two lists hold the same four types in the same
        // order; an interceptor added to one is not added to the other.
        DefaultRouterComponent.getInstance().register("/user/login/withbg", "com.tencent.news.login.module.LoginWithBackgroundActivity", 1, null, new ReAuthInterceptor(), new PhoneLoginSwitchInterceptor(), new LoginInterceptHelper(), new BindLoginInterceptor());
        DefaultRouterComponent.getInstance().register("/user/login", "com.tencent.news.login.module.LoginActivity", 1, null, new ReAuthInterceptor(), new PhoneLoginSwitchInterceptor(), new LoginInterceptHelper(), new BindLoginInterceptor());
        // /user/relogin is registered without interceptors, unlike the two login paths above it.
        DefaultRouterComponent.getInstance().register("/user/relogin", "com.tencent.news.login.module.ReLoginActivity", 1, null);
    }
}
