/*
 * Builds the live config service for the service factory. build creates a CustomLiveConfig and
 * calls init on it with an anonymous ConfigServiceContext before returning it, so the factory
 * receives a service that already has its context. That context keeps the given ServiceProvider
 * and looks up app info, logger, HTTP and login state from it on every call rather than once at
 * build time. Login state is not fetched as a service of its own; it is read through the
 * GeneralInfo service.
 */
package com.tencent.news.live.common.customservice.config;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.ilivesdk.liveconfigservice_interface.ConfigServiceContext;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LiveConfigServiceBuilder implements ServiceBuilder {
    public LiveConfigServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13219, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13219, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        LiveConfigServiceInterface liveConfigServiceImpl = new CustomLiveConfig();
        liveConfigServiceImpl.init(new ConfigServiceContext() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13218, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LiveConfigServiceBuilder.this, serviceProvider);
                }
            }

            @Override
            public GeneralInfo getAppInfo() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13218, (short) 4);
                if (redirector1 != null) {
                    return (GeneralInfo) redirector1.redirect((short) 4, this);
                }
                return serviceProvider.getService(GeneralInfo.class);
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13218, (short) 3);
                if (redirector1 != null) {
                    return (LogInterface) redirector1.redirect((short) 3, this);
                }
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public LoginState getLoginInfo() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13218, (short) 6);
                if (redirector1 != null) {
                    return (LoginState) redirector1.redirect((short) 6, this);
                }
                // Chained through the GeneralInfo service, so each call returns whatever login
                // state that service reports at that moment.
                return serviceProvider.getService(GeneralInfo.class).getLoginInfo();
            }

            @Override
            public HttpInterface getHttp() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13218, (short) 5);
                if (redirector1 != null) {
                    return (HttpInterface) redirector1.redirect((short) 5, this);
                }
                return serviceProvider.getService(HttpInterface.class);
            }
        });
        // The service goes out typed as the interface, and init has already run on it.
        return liveConfigServiceImpl;
    }
}
