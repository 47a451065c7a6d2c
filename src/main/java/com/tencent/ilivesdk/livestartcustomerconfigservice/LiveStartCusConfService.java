package com.tencent.ilivesdk.livestartcustomerconfigservice;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.livestartcustomerconfigservice_interface.CustomerConfigInterface;
import com.tencent.ilivesdk.livestartcustomerconfigservice_interface.CustomerConfigListener;

/**
 * The customer config of a live start: keeps the listener it is given until it is destroyed.
 */
public class LiveStartCusConfService implements CustomerConfigInterface {
    public CustomerConfigListener listener;

    @Override
    public void setListener(CustomerConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
