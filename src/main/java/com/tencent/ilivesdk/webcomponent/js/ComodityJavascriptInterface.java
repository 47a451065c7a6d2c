package com.tencent.ilivesdk.webcomponent.js;

import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;

/**
 * The page's "comodity" (goods) module.
 */
public class ComodityJavascriptInterface extends BaseJSModule {

    public ComodityJavascriptInterface(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "comodity";
    }
}
