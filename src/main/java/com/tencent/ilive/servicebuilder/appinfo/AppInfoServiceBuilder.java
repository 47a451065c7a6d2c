/*
 * Service builder that yields the app's general info service. The constructor and build both first
 * ask PatchRedirectCenter for a redirector keyed by this class's id and a method index. When one
 * exists it receives the call, and in build its result, cast to Component2, is returned instead of
 * the default.
 */
package com.tencent.ilive.servicebuilder.appinfo;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.appinfo.AppGeneralInfoService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * AppInfoService 构造类 (the app's general info, AppGeneralInfoService)
 */
public class AppInfoServiceBuilder implements ServiceBuilder {

    public AppInfoServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13325, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13325, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        // Without a redirector, each call returns a fresh AppGeneralInfoService, and the provider
        // is not consulted.
        return new AppGeneralInfoService();
    }
}
