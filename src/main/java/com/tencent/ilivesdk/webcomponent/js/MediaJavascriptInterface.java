package com.tencent.ilivesdk.webcomponent.js;

import android.os.Bundle;

import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;

/**
 * The page's "media" module: hands the page the result of the camera it opened.
 */
public class MediaJavascriptInterface extends BaseJSModule {

    public MediaJavascriptInterface(BaseWebClient client) {
        super(client);
    }

    @Override
    public String getName() {
        return "media";
    }

    /** The camera activity returned (requestCode, resultCode): the page's openCamera callback gets it. */
    public void finishOpenCamera(Bundle result) {
        if (mWebClient == null || result == null) {
            return;
        }
        JsCallBuilder.create(mWebClient.getCallHandler())
                .setFunctionName(mWebClient.getCallback("openCamera"))
                .setCallbackId(0)
                .setAsync(true)
                .addParam("resultCode", result.getInt("resultCode"))
                .dispatch();
    }
}
