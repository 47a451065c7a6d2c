/*
 * Creates the balance service and gives it a host that hands out the channel and the logger, then
 * returns it to the factory as a Component2. The host looks each dependency up in the provider on
 * every call, not at build time, so neither has to exist when build runs.
 */
package com.tencent.ilive.minisdk.builder.balance;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.balanceservice.BalanceServiceImpl;
import com.tencent.ilivesdk.balanceservice_interface.BalanceService;
import com.tencent.ilivesdk.balanceservice_interface.BalanceServiceHost;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 余额
 *
 */

public class BalanceBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        BalanceService service = new BalanceServiceImpl();
        service.setHost(new BalanceServiceHost() {
            @Override
            public ChannelApi getChannel() {
                return provider.getService(ChannelApi.class);

            }

            @Override
            public LogInterface getLogger() {
                return provider.getService(LogInterface.class);
            }
        });

        return service;
    }
}
