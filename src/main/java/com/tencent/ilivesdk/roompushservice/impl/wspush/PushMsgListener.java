/*
 * Callback through which WsRoomPushManager hands each dispatched pooled message onward.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush;

import com.tencent.ilivesdk.roompushservice.impl.msg.PooledMessage;

public interface PushMsgListener {
    void onMessage(PooledMessage msg);
}
