package com.tencent.ilive.minisdk.builder.linkmic;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvController;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicLinkingState;
import com.tencent.ilivesdk.linkmicservice.LinkMicService;
import com.tencent.ilivesdk.linkmicserviceinterface.LinkMicHost;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the link-mic service on the room's link-mic business service and audio/video controller;
 * link mic counts as active while the business service is linking.
 */
public class LinkMicBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        LinkMicService service = new LinkMicService();
        service.bindHost(new LinkMicHost() {
            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public LinkMicBizService getBizService() {
                return serviceProvider.getService(LinkMicBizService.class);
            }

            @Override
            public LinkMicAvController getAvController() {
                return serviceProvider.getService(LinkMicAvController.class);
            }

            @Override
            public boolean isLinkMicActive() {
                LinkMicBizService bizService = getBizService();
                return bizService != null && bizService.getLinkingState() == LinkMicLinkingState.LINGKING;
            }
        });
        return service;
    }
}
