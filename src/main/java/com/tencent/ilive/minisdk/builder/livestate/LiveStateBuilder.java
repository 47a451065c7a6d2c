/*
 * Builds the live state service for the service factory, attaching a listener before returning it;
 * the provider argument is not used.
 */
package com.tencent.ilive.minisdk.builder.livestate;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.livestateservice.LiveStateServiceImpl;
import com.tencent.ilivesdk.livestateservice_interface.LiveStateListener;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class LiveStateBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        LiveStateServiceImpl liveStateService = new LiveStateServiceImpl();
        // The listener body is empty, so its callbacks behave only as LiveStateListener itself
        // defines.
        liveStateService.setListener(new LiveStateListener() {
            
        });
        return liveStateService;
    }
}
