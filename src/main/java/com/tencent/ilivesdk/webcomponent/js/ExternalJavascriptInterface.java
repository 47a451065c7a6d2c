package com.tencent.ilivesdk.webcomponent.js;

import com.tencent.falco.base.libapi.hostproxy.JumpProxy;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;

/**
 * The page's "external" module: reaches the host app through its route proxy.
 */
public class ExternalJavascriptInterface extends BaseJSModule {

    public JumpProxy sdkEventInterface;

    public ExternalJavascriptInterface(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "external";
    }

    public void setSdkEventInterface(JumpProxy sdkEventInterface) {
        this.sdkEventInterface = sdkEventInterface;
    }
}
