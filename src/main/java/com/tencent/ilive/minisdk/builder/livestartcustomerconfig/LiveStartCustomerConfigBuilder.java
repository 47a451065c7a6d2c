/*
 * Builds the live-start customer config service for the service factory. It creates the service,
 * gives it a listener and returns it as a Component2, without using the provider.
 */
package com.tencent.ilive.minisdk.builder.livestartcustomerconfig;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.livestartcustomerconfigservice.LiveStartCusConfService;
import com.tencent.ilivesdk.livestartcustomerconfigservice_interface.CustomerConfigInterface;
import com.tencent.ilivesdk.livestartcustomerconfigservice_interface.CustomerConfigListener;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class LiveStartCustomerConfigBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        CustomerConfigInterface customerConfigInterface = new LiveStartCusConfService();
        // The anonymous listener overrides nothing, so it adds no behaviour beyond what
        // CustomerConfigListener itself provides. It is set before the service is returned.
        customerConfigInterface.setListener(new CustomerConfigListener() {
        });
        return customerConfigInterface;
    }
}
