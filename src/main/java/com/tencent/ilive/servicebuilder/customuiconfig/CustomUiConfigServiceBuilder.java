/*
 * Builds the service that the class comment ties to custom UI display. PatchRedirectCenter may
 * return a redirector for the constructor or for build. If so, that redirector handles the call,
 * and build returns its result cast to Component2.
 */
package com.tencent.ilive.servicebuilder.customuiconfig;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.uicustomservice.UICustomService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 配置管理，用于自定义ui展示等
 */
public class CustomUiConfigServiceBuilder implements ServiceBuilder {

    public CustomUiConfigServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13332, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13332, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        // Without a redirector, each build call returns a new UICustomService with no setup and
        // ignores the provider.
        UICustomService service = new UICustomService();
        return service;
    }
}
