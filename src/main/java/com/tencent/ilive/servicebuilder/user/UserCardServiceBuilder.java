/*
 * Builds the user card service and gives it a host object that supplies a logger, an HTTP client
 * and a test-environment flag. Unless a PatchRedirectCenter redirector takes over, build creates
 * UserCardServiceImpl, installs an anonymous UserCardHost that captures the provider, and returns
 * the service. The host resolves its logger and HTTP client from that provider on each call rather
 * than at build time. Those services therefore only need to be available when the card service
 * asks for them.
 */
package com.tencent.ilive.servicebuilder.user;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.basecommon.BaseCommonUtils;
import com.tencent.ilivesdk.usercardservice.UserCardServiceImpl;
import com.tencent.ilivesdk.usercardservice_interface.UserCardHost;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserCardServiceBuilder implements ServiceBuilder {

    public UserCardServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13350, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(final ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13350, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        UserCardServiceImpl service = new UserCardServiceImpl();
        // serviceProvider is final so the anonymous host can capture it. The host's initializer
        // lets a redirector under id 13349, index 1, see the new host, the outer builder and the
        // provider.
        service.setHost(new UserCardHost() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13349, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserCardServiceBuilder.this, serviceProvider);
                }
            }

            @Override
            public LogInterface getLogger() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13349, (short) 2);
                if (redirector1 != null) {
                    return (LogInterface) redirector1.redirect((short) 2, this);
                }
                // Looked up on every call, so each call returns whatever LogInterface the provider
                // holds at that moment.
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public HttpInterface getHttp() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13349, (short) 3);
                if (redirector1 != null) {
                    return (HttpInterface) redirector1.redirect((short) 3, this);
                }
                return serviceProvider.getService(HttpInterface.class);
            }

            @Override
            public boolean isTestEnv() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13349, (short) 4);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 4, this);
                }
                // This flag does not come from the provider; BaseCommonUtils supplies it.
                return BaseCommonUtils.isTestEnv();
            }
        });
        return service;
    }
}
