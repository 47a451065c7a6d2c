/*
 * Wraps the host's ProxyHost in a LiveProxyWrapper for the service factory. A redirector from
 * PatchRedirectCenter, when present, takes over the constructor or build. Otherwise build looks up
 * ProxyHost from the given provider and wraps it, so ProxyHost must be resolvable from that
 * provider when build runs.
 */
package com.tencent.ilive.servicebuilder.liveproxy;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.ilive.proxy.LiveProxyWrapper;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LiveProxyServiceBuilder implements ServiceBuilder {
    public LiveProxyServiceBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13334, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13334, (short) 2);
        if (redirector != null) {
            return (Component2) redirector.redirect((short) 2, this, serviceProvider);
        }
        ProxyHost proxyHost = serviceProvider.getService(ProxyHost.class);
        // A new wrapper is made on each build call, and the looked-up value is passed in as
        // returned.
        LiveProxyWrapper proxyWrapper = new LiveProxyWrapper(proxyHost);
        return proxyWrapper;
    }
}
