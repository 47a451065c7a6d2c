/*
 * Builds the network service as a NetworkService and sets a callback on it before returning it;
 * nothing is taken from the provider.
 */
package com.tencent.ilive.minisdk.builder.network;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.network.NetworkApi;
import com.tencent.falco.base.libapi.network.NetworkCallback;
import com.tencent.ilivesdk.network.NetworkService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class NetworkBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        NetworkApi networkApi = new NetworkService();
        // The callback is an empty anonymous NetworkCallback, so it relies entirely on that type's
        // own behaviour.
        networkApi.setCallback(new NetworkCallback() {
        });
        return networkApi;
    }
}
