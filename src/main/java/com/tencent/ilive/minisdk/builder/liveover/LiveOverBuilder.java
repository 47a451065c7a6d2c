package com.tencent.ilive.minisdk.builder.liveover;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.liveoverservice.LiveOverServiceImpl;
import com.tencent.ilivesdk.liveoverservice_interface.LiveOverServiceContext;

/**
 * Builds the live-over (harvest query) service; its context looks the channel and logger up from
 * the provider on each call.
 */
public class LiveOverBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        LiveOverServiceImpl service = new LiveOverServiceImpl();
        service.setServiceContext(new LiveOverServiceContext() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }
        });
        return service;
    }
}
