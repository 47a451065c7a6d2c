/*
 * Builds the notification service and sets dependencies that give it a logger from the service
 * provider, then returns it as a Component2.
 */
package com.tencent.ilive.minisdk.builder.notification;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.notification.NotificationApi;
import com.tencent.falco.base.libapi.notification.NotificationDependencies;
import com.tencent.ilive.notification.NotificationService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class NotificationBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        NotificationApi notificationApi = new NotificationService();
        // getLogger looks up LogInterface on every call, so the notification service gets whatever
        // logger the provider holds at that moment rather than one fixed at build time.
        notificationApi.setDependencies(new NotificationDependencies() {
            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }
        });
        return notificationApi;
    }
}
