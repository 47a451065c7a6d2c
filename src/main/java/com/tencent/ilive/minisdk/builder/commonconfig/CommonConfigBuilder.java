/*
 * Creates the config store, adds a config listener that overrides nothing, and returns the store
 * to the factory as a Component2.
 */
package com.tencent.ilive.minisdk.builder.commonconfig;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigListener;
import com.tencent.ilivesdk.globalcommonconfigserviceinterface.ConfigService2;
import com.tencent.ilivesdk.globalcommonconfigservice.ConfigStore;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 配置
 *
 */

public class CommonConfigBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        ConfigService2 configService = new ConfigStore();
        // Because this listener is empty, config changes are handled only by its type's own
        // methods.
        configService.addListener(new ConfigListener() {
        });
        return configService;
    }

}
