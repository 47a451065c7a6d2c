package com.tencent.ilivesdk.webcomponent.js;

import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * The page's "device" module: the device's network.
 */
public class DeviceJavacriptInterface extends BaseJSModule {

    public DeviceJavacriptInterface(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "device";
    }

    /** The name of the current network type, as the pages get it in networkchange. */
    public static String getNetworkName() {
        return NetStatusHelper.getNetworkName();
    }
}
