package com.huawei.hms.common.internal;

import android.content.Context;

/**
 * Stand-in for the Huawei HMS client builder of the same name (outside SDK): makes the client of
 * one HMS API.
 */
public abstract class AbstractClientBuilder {
    public abstract AnyClient buildClient(Context context, ClientSettings clientSettings,
            BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener,
            BaseHmsClient.ConnectionCallbacks connectionCallbacks);
}
