package com.tencent.ilivesdk.multilinkmicserviceinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * What the multi-person link-mic service needs from its room: the room's services.
 */
public abstract class MultiLinkMicDependencies {
    public final ServiceProvider serviceProvider;

    public MultiLinkMicDependencies(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }
}
