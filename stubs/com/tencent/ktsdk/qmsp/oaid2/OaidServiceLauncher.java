package com.tencent.ktsdk.qmsp.oaid2;

import android.content.Context;

/**
 * Stand-in for the TV SDK's launcher of the phone maker's OAID service (a device service). No
 * maker's id service is present, so every start answers the receiver at once with a failure.
 */
public class OaidServiceLauncher {

    private final Context context;

    public OaidServiceLauncher(Context context) {
        this.context = context;
    }

    public void start(BinderInterface receiver) {
        if (receiver != null) {
            receiver.notifyFailure();
        }
    }

    public void stop() {
    }
}
