/*
 * A service wrapper that passes its provider to the ServiceWrapper constructor and adds no
 * behavior of its own.
 */
package com.tencent.ilivesdk.aiseeserviceinterface;

import com.tencent.livesdk.servicefactory.ServiceWrapper;
import com.tencent.livesdk.servicefactory.ServiceProvider;

public class AiseeServiceBase extends ServiceWrapper {

    public AiseeServiceBase(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

}
