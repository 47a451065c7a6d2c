/*
 * Builds the mini card service and sets a callback that supplies its channel and its logger, both
 * taken from the service provider.
 */
package com.tencent.ilive.minisdk.builder.minicard;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.minicardservice.impl.MiniCardServiceImpl;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceApi;
import com.tencent.ilivesdk.minicardservice_interface.MiniCardServiceCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class MiniCardBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        MiniCardServiceApi miniCardServiceApi = new MiniCardServiceImpl();
        // Each getter queries the provider on every call and stores nothing, so the callback holds
        // only the captured provider reference. It keeps that reference for as long as the mini
        // card service keeps the callback.
        miniCardServiceApi.setCallback(new MiniCardServiceCallback() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }
        });
        return miniCardServiceApi;
    }
}
