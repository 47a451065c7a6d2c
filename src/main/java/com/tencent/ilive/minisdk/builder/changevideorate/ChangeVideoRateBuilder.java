/*
 * Creates the video rate service and supplies its environment, which reads the app id from the
 * general info, the logger, and the channel helper owned by the room push service. Each getter
 * queries the provider when it is called, so it returns whatever those services hold at that
 * moment.
 */
package com.tencent.ilive.minisdk.builder.changevideorate;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.changevideorateservice.VideoRateServiceImpl;
import com.tencent.ilivesdk.changevideorateservice_interface.ChangeRateContext;
import com.tencent.ilivesdk.changevideorateservice_interface.VideoRateService;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 修改视频码率
 *
 */

public class ChangeVideoRateBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        VideoRateService service = new VideoRateServiceImpl();
        service.setEnvironment(new ChangeRateContext() {
            @Override
            public String getAppId() {
                return provider.getService(GeneralInfo.class).getAppId();
            }


            @Override
            public LogInterface getLogger() {
                return provider.getService(LogInterface.class);
            }

            @Override
            public ChannelHelper getChannelHelper() {
                // The channel helper is taken from the room push service, so rate changes go
                // through that service's channel rather than one created here.
                return provider.getService(RoomPushService.class).getChannelHelper();
            }
        });
        return service;
    }
}
