package com.tencent.ilive.minisdk.builder.unregisteraccount;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.ilivesdk.unregisteraccountservice.UnregisterAccountServiceImpl;
import com.tencent.ilivesdk.unregisteraccountserviceinterface.AccountServiceProvider;

/**
 * Builds the account unregistering service; it reaches the channel and the login service through
 * the provider on each call.
 */
public class UnregisterAccountBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        UnregisterAccountServiceImpl service = new UnregisterAccountServiceImpl();
        service.setServices(new AccountServiceProvider() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public LoginServiceInterface getLoginService() {
                return serviceProvider.getService(LoginServiceInterface.class);
            }
        });
        return service;
    }
}
