/*
 * Builds a DefaultPendantService with no session attached and ignores the provider.
 * PendantBuilder, in the same package, instead wires a PendantService to other services.
 */
package com.tencent.ilive.minisdk.builder.pendant;

import com.tencent.ilivesdk.pendantservice.DefaultPendantService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class PendantServiceBuilder implements ServiceBuilder {

    @Override
    public com.tencent.falco.base.libapi.Component2 build(ServiceProvider serviceProvider) {
        return new DefaultPendantService();
    }
}
