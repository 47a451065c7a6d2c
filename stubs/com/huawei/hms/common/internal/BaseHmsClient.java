package com.huawei.hms.common.internal;

import android.content.Context;

/**
 * Stand-in for the Huawei HMS base client of the same name (outside SDK; HMS core is a device
 * service): keeps its context, settings and callbacks; HMS core is never present, so a connect
 * fails at once and the failure listener hears it.
 */
public class BaseHmsClient implements AnyClient {
    /** The status a connect fails with: HMS core is not installed. */
    public static final int HMS_CORE_UNAVAILABLE = 1;

    private final Context context;
    private final ClientSettings clientSettings;
    private final OnConnectionFailedListener onConnectionFailedListener;
    private final ConnectionCallbacks connectionCallbacks;

    public BaseHmsClient(Context context, ClientSettings clientSettings,
            OnConnectionFailedListener onConnectionFailedListener, ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.clientSettings = clientSettings;
        this.onConnectionFailedListener = onConnectionFailedListener;
        this.connectionCallbacks = connectionCallbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect(int minVersion) {
        if (onConnectionFailedListener != null) {
            onConnectionFailedListener.onConnectionFailed(HMS_CORE_UNAVAILABLE);
        }
    }

    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(int errorCode);
    }

    public interface ConnectionCallbacks {
        void onConnected();
    }
}
