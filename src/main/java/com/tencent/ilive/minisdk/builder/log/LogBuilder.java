/*
 * Builds the log service and wires its dependencies to the service provider, so the logger and
 * data reporter it needs come from other registered services.
 */
package com.tencent.ilive.minisdk.builder.log;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogApi;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.log.LogImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class LogBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        LogApi logService = new LogImpl();
        // Each getter calls getService when it is invoked rather than at build time. The looked-up
        // service therefore only has to be registered by the time the log service asks for it.
        logService.setDependencies(new LogApi.LogDependencies() {
            @Override
            public LogInterface getLog() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public DataReporter getDataReporter() {
                return serviceProvider.getService(DataReporter.class);
            }
        });
        return logService;
    }
}
