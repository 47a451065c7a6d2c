package com.tencent.ilive.minisdk.builder.datareport;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.datareport.DataReportSenderImpl;

/**
 * Builds the data reporter's sender (its report config).
 */
public class DataReportConfigBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new DataReportSenderImpl();
    }
}
