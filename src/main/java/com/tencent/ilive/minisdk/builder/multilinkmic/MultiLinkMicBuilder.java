/*
 * Builds the multi link mic service and sets dependencies for it that are tied to the service
 * provider.
 */
package com.tencent.ilive.minisdk.builder.multilinkmic;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.multilinkmicservice.MultiLinkMicService;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicDependencies;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicServiceApi;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class MultiLinkMicBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        MultiLinkMicServiceApi multiLinkMicService = new MultiLinkMicService();
        // Here the provider is passed into the MultiLinkMicDependencies constructor, and the
        // anonymous subclass overrides nothing. How each dependency is resolved is therefore left
        // to that type.
        multiLinkMicService.setDependencies(new MultiLinkMicDependencies(serviceProvider) {

        });
        return multiLinkMicService;
    }
}
