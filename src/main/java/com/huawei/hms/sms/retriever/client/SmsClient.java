package com.huawei.hms.sms.retriever.client;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * The client that SMS retriever calls are written through.
 */
public class SmsClient extends BaseHmsClient {
    public SmsClient(Context context, ClientSettings clientSettings,
            OnConnectionFailedListener onConnectionFailedListener, ConnectionCallbacks connectionCallbacks) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }
}
