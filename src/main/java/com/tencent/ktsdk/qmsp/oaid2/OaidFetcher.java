/*
 * Gets OAID and VAID through a service launcher. init stores the callback and starts the launcher
 * with this object. handleResult then copies the identifiers and the support flag into fields and
 * reports them to the callback. The getters return these cached fields, which stay empty and
 * unsupported until a result is handled.
 */
package com.tencent.ktsdk.qmsp.oaid2;

import android.content.Context;
import android.os.IBinder;

/**
 * OAID获取器.
 */
public class OaidFetcher implements OaidClient, BinderInterface {

    public OaidServiceLauncher service;

    public String oaid = "";

    public String vaid = "";

    /**
     * Set only after a result arrives.
     */
    public boolean ready = false;

    public boolean supported = false;

    public OaidCallback callback;

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public void notifyFailure() {
        if (callback != null) {
            // Failure passes supported false and null identifiers, while success always passes
            // non-null strings.
            callback.onResult(false, null, null);
        }
    }

    @Override
    public String getVaid() {
        return vaid;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public void requestOaid() {
        // Requires init to have run first, because service is null until then.
        service.start(this);
    }

    @Override
    public void release() {
        // The launcher is stopped whether or not a result has arrived.
        if (service != null) {
            service.stop();
        }
    }

    @Override
    public void init(Context context, OaidCallback oaidCallback) {
        callback = oaidCallback;
        service = new OaidServiceLauncher(context);
        service.start(this);
    }

    @Override
    public void handleResult(OaidResultData resultData) {
        try {
            // Each value is read in its own try block, so a failing getter keeps the previous
            // value without stopping the other reads, and null becomes the empty string.
            oaid = resultData.getOaid();
            if (oaid == null) {
                oaid = "";
            }
        } catch (Exception e) {
            //ignore
        }

        try {
            vaid = resultData.getVaid();
            if (vaid == null) {
                vaid = "";
            }
        } catch (Exception e) {
            //ignore
        }
        try {
            supported = resultData.isSupported();
        } catch (Exception e) {
            //ignore
        }
        // Even when every read above fails, ready is set and the old or default values are
        // reported.
        ready = true;
        if (callback != null) {
            callback.onResult(supported, vaid, oaid);
        }
    }

    @Override
    public IBinder asBinder() {
        // Returns null, so this object supplies no binder of its own.
        return null;
    }
}
