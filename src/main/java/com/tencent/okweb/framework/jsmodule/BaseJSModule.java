package com.tencent.okweb.framework.jsmodule;

import android.app.Activity;

import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.client.BaseWebClient;

/**
 * A JS module made for one web client: keeps the client, its adapter and the page's activity.
 */
public abstract class BaseJSModule extends JsModule {

    public WebAdapter mWebAdapter;

    public Activity mActivity;

    public BaseJSModule(BaseWebClient client) {
        attachClient(client);
    }

    @Override
    public void attachClient(BaseWebClient client) {
        super.attachClient(client);
        if (client != null) {
            mWebAdapter = client.getWebAdapter();
            if (client.getUiHolder() != null) {
                mActivity = client.getUiHolder().getActivity();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        mWebAdapter = null;
        mActivity = null;
    }
}
