/*
 * Builds the phone orientation service with an empty callback and returns it without using the
 * provider.
 */
package com.tencent.ilive.minisdk.builder.phoneorientation;

import com.tencent.ilivesdk.phoneorientationservice.PhoneOrientationService;
import com.tencent.ilivesdk.phoneorientationservice_interface.PhoneOrientationServiceCallback;
import com.tencent.ilivesdk.phoneorientationservice_interface.PhoneOrientationServiceInterface;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class PhoneOrientationBuilder implements ServiceBuilder {

    /**
     * This override narrows the return type to PhoneOrientationServiceInterface, which Java
     * permits only for a Component2 subtype. Callers holding this builder get the specific type
     * without a cast.
     */
    @Override
    public PhoneOrientationServiceInterface build(ServiceProvider serviceProvider) {
        PhoneOrientationServiceInterface phoneOrientationService = new PhoneOrientationService();
        phoneOrientationService.setCallback(new PhoneOrientationServiceCallback() {
        });
        return phoneOrientationService;
    }
}
