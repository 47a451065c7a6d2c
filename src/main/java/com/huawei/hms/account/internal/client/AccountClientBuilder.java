/*
 * Creates account clients that carry a client type fixed when the builder is made: the framework
 * calls buildClient, which delegates to createClient, which passes the stored type into a new
 * BuilderAccessTag along with the caller's context, settings and connection callbacks.
 */
package com.huawei.hms.account.internal.client;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class AccountClientBuilder extends AbstractClientBuilder {
    private int clientType;

    public AccountClientBuilder(int clientType) {
        this.clientType = clientType;
    }

    @Override
    public AnyClient buildClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return this.createClient(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }

    public BuilderAccessTag createClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        return new BuilderAccessTag(context, clientSettings, onConnectionFailedListener, connectionCallbacks, this.clientType);
    }

    /**
     * Leaves clientType at Java's default of 0, so clients built through this constructor get type
     * 0.
     */
    public AccountClientBuilder() {}
}
