package com.tencent.ktsdk.qmsp.oaid2;

import android.content.Context;

/**
 * Stand-in for the TV SDK's manager of the phone makers' OAID services (a device service). No
 * maker's id service is present: start answers the listener at once, unsupported and with no ids.
 */
public class OaidManager {

    public interface OaidManagerListener {
        void onOaidResult(OaidManager manager);
    }

    private final Context context;
    private final OaidManagerListener listener;

    public OaidManager(Context context, OaidManagerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onOaidResult(this);
        }
    }

    public boolean isSupported() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public String getVaid() {
        return null;
    }

    public void release() {
    }
}
