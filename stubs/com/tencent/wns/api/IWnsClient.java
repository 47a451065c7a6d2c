package com.tencent.wns.api;

import com.tencent.wns.api.data.TransferArgs;

/**
 * Stands in for the WNS SDK's client (a connection to the WNS relay server; outside code).
 */
public interface IWnsClient {

    void setBackgroundMode(boolean background);

    void setDebugIp(String debugIp);

    void transfer(TransferArgs args, ITransferCallback callback);
}
