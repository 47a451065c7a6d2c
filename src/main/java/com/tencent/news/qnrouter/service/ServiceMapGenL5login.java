/*
 * Binds the login module's interfaces to their implementations in ServiceMap. init either hands
 * off to a patch redirector and returns, or makes five autoRegister calls in a fixed order. The
 * first is a PreloadableFeature entry keyed "L5_login" with a false flag. The other four are keyed
 * "_default_impl_" with true, each pairing an interface class with the class that implements it.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.login.LoginHandler;
import com.tencent.news.login.LoginPreloader;
import com.tencent.news.login.module.api.LoginApi;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.login.module.api.LoginAvailabilityChecker;
import com.tencent.news.login.module.dialog.LoginPrivacyDialogCtrl;
import com.tencent.news.login.module.service.impl.LoginApiImpl;
import com.tencent.news.login.module.service.impl.LoginModuleServiceImpl;
import com.tencent.news.login.module.service.impl.LoginServiceImpl;

/**
 * Registers the login module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5login {
    public ServiceMapGenL5login() {
        // The first argument 6454 is shared with init; index 1 picks the constructor's redirect
        // slot and index 2 the one for init.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6454, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6454, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_login",
                new APIMeta(PreloadableFeature.class, LoginPreloader.class, false));
        ServiceMap.autoRegister(LoginHandler.class, "_default_impl_",
                new APIMeta(LoginHandler.class, LoginServiceImpl.class, true));
        ServiceMap.autoRegister(LoginApi.class, "_default_impl_",
                new APIMeta(LoginApi.class, LoginModuleServiceImpl.class, true));
        ServiceMap.autoRegister(LoginApi2.class, "_default_impl_",
                new APIMeta(LoginApi2.class, LoginApiImpl.class, true));
        // LoginAvailabilityChecker is backed by LoginPrivacyDialogCtrl from the dialog package,
        // not the service.impl package that supplies the three entries above.
        ServiceMap.autoRegister(LoginAvailabilityChecker.class, "_default_impl_",
                new APIMeta(LoginAvailabilityChecker.class, LoginPrivacyDialogCtrl.class, true));
    }
}
