/*
 * Builds the TRTC service by reusing TrtcAuxBuilder: the parent's build output and the provider's
 * ConfigService2 are combined into a TrtcService. A non-null redirector from PatchRedirectCenter
 * replaces the constructor or build. In build, the redirector's result is returned directly and
 * the parent call is skipped.
 */
package com.tencent.ilive.servicebuilder.trtc;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.minisdk.builder.trtc.TrtcAuxBuilder;
import com.tencent.ilive.trtc.TrtcService;
import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigService2;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceInterface;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TrtcServiceBuilder extends TrtcAuxBuilder {
    public TrtcServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13348, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        // This check runs before the parent build, so a redirected call never invokes super.build
        // or looks up ConfigService2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13348, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        // The cast assumes that TrtcAuxBuilder.build returns a TRTCServiceInterface.
        // ConfigService2 is read from the same provider, so it needs to be available by this
        // point.
        return new TrtcService((TRTCServiceInterface) super.build(serviceProvider), serviceProvider.getService(ConfigService2.class));
    }
}
