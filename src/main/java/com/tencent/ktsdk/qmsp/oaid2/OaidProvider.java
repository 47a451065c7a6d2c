/*
 * Adapts an OaidManager to the client interface. init creates and starts the manager with this
 * object as its listener, and onOaidResult forwards the manager's values to the callback. The
 * getters query the manager on every call and return empty strings when the manager is missing or
 * unsupported.
 */
package com.tencent.ktsdk.qmsp.oaid2;

import android.content.Context;

/**
 * OAID提供方.
 *
 */
public class OaidProvider implements OaidClient, OaidManager.OaidManagerListener {
    public OaidManager manager;

    public OaidCallback callback;

    @Override
    public String getOaid() {
        if (!isSupported()) {
            return "";
        }
        // Only reached with a non-null manager, since isSupported returns false without one.
        String oaid = manager.getOaid();
        if (oaid == null) {
            oaid = "";
        }
        return oaid;
    }

    @Override
    public String getVaid() {
        if (!isSupported()) {
            return "";
        }
        String vaid = manager.getVaid();
        if (vaid == null) {
            vaid = "";
        }
        return vaid;
    }

    @Override
    public boolean isSupported() {
        return manager != null ? manager.isSupported() : false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public void requestOaid() {
        //ignore
    }

    @Override
    public void release() {
        if (manager != null) {
            manager.release();
        }
    }

    @Override
    public void onOaidResult(OaidManager aidManager) {
        if (callback != null) {
            // The values are read from the manager at notification time, not from cached copies.
            callback.onResult(isSupported(), getVaid(), getOaid());
        }
    }

    @Override
    public void init(Context context, OaidCallback oaidCallback) {
        callback = oaidCallback;
        manager = new OaidManager(context, this);
        manager.start();
    }
}
