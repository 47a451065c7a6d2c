package com.tencent.ilivesdk.webcomponent.js;

import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;

/**
 * The page's "login" module.
 */
public class LoginJsModule extends BaseJSModule {

    public LoginJsModule(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "login";
    }
}
