/*
 * Callback fired after repeated unanswered heartbeats; ProtoDispatcher reconnects.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

public interface HeartbeatTimeoutListener {

    void onHeartbeatTimeout();
}
