/*
 * Builds the message filter service and gives it a callback through which it gets its logger from
 * the service provider.
 */
package com.tencent.ilive.minisdk.builder.messagefilter;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.messagefilterservice.MessageFilterService;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterServiceCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class MessageFilterBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        MessageFilterService messageFilterService = new MessageFilterService();
        // The callback looks up LogInterface each time getLog is called, so the logger is resolved
        // when the filter service needs it, not when build runs.
        messageFilterService.setCallback(new MessageFilterServiceCallback() {
            
            @Override
            public LogInterface getLog() {
                return serviceProvider.getService(LogInterface.class);
            }
        });
        return messageFilterService;
    }
}
