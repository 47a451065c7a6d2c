package com.tencent.okweb.framework.jsmodule;

import com.tencent.okweb.framework.core.client.BaseWebClient;

/**
 * The page's "event" module of the web framework.
 */
public class EventJavascriptInterface extends BaseJSModule {

    public EventJavascriptInterface(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "event";
    }
}
