package com.tencent.livesdk.servicefactory;

import com.tencent.falco.base.libapi.Component2;

/**
 * 持有一个服务提供者, 依赖的服务都经由它获取
 */
public class ServiceWrapper implements ServiceProvider {

    public ServiceProvider serviceProvider;

    public ServiceWrapper(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    @Override
    public <T extends Component2> T getService(Class<T> clazz) {
        return serviceProvider != null ? serviceProvider.getService(clazz) : null;
    }
}
