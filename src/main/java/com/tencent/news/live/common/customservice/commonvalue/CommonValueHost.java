/*
 * Implements HostValueListener and keeps the ServiceProvider given to the constructor in a public
 * final field that is set once and never reassigned.
 */
package com.tencent.news.live.common.customservice.commonvalue;

import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostValueListener;
import com.tencent.livesdk.servicefactory.ServiceProvider;

public final class CommonValueHost implements HostValueListener {
    public final ServiceProvider serviceFactory;

    public CommonValueHost(ServiceProvider serviceProvider) {
        this.serviceFactory = serviceProvider;
    }
}
