/*
 * Builds the host common-value service for the service factory. As in the other builders, a
 * non-null redirector from PatchRedirectCenter takes over the constructor or build. Otherwise
 * build creates HostCommonValueServiceImpl, registers one listener on it and returns that same
 * instance.
 */
package com.tencent.ilive.servicebuilder.config;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.hostcommonvalueservice.HostCommonValueServiceImpl;
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostValueListener;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ConfigServiceBuilder implements ServiceBuilder {
    public ConfigServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13331, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13331, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        HostCommonValueServiceImpl service = new HostCommonValueServiceImpl();
        // The anonymous listener declares no methods of its own. Its initializer hands itself, the
        // outer builder and the captured provider to a redirector under id 13330 if one exists,
        // which is why serviceProvider is final.
        service.addListener(new HostValueListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13330, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ConfigServiceBuilder.this, serviceProvider);
                }
            }
        });
        return service;
    }
}
