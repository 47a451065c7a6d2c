/*
 * Version bound accessors shared by the policy message and its builder.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomMsg$ClientVersionPolicyOrBuilder extends MessageLiteOrBuilder {
    int getMaxVersion();

    int getMinVersion();
}
