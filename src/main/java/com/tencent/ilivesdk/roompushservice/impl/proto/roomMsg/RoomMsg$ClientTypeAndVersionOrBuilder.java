/*
 * Read accessors shared by the message and its builder.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomMsg$ClientTypeAndVersionOrBuilder extends MessageLiteOrBuilder {
    int getClientType();

    RoomMsg$ClientVersionPolicy getVersion();

    /**
     * Separates an unset policy from getVersion's default value.
     */
    boolean hasVersion();
}
