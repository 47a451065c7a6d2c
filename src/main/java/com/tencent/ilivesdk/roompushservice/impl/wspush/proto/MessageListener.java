/*
 * Receives parsed pushed messages, or the exception when parsing fails.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import mercury.protocol.Protocol$Msg;

public interface MessageListener {
    void onMessage(Protocol$Msg msg);

    void onError(Exception e);
}
