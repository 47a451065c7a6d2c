/*
 * Read-only accessors shared by the message and its builder, whose getters forward to its current
 * instance, so fields read the same from either.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomMsg$MsgInfoOrBuilder extends MessageLiteOrBuilder {
    int getConstSpeedType();

    boolean getIsReceipt();

    ByteString getMsgData();

    int getMsgId();

    String getMsgOrderId();

    ByteString getMsgOrderIdBytes();

    long getMsgSeq();

    int getMsgType();

    boolean getNeedReport();

    /**
     * The message returns the default policy rather than null when none is set; only hasPolicy
     * tells unset from empty.
     */
    RoomMsg$MsgPolicy getPolicy();

    int getPriority();

    String getSceneId();

    ByteString getSceneIdBytes();

    long getUid();

    boolean hasPolicy();
}
