package com.huawei.hms.account.internal.client;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * The account client that AccountClientBuilder makes; it keeps the client type it was built for.
 */
public class BuilderAccessTag extends BaseHmsClient {
    private final int clientType;

    public BuilderAccessTag(Context context, ClientSettings clientSettings,
            OnConnectionFailedListener onConnectionFailedListener, ConnectionCallbacks connectionCallbacks,
            int clientType) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
