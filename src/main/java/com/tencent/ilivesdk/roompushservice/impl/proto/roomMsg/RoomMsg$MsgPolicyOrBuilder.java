/*
 * Read-only accessors shared by the MsgPolicy message and its Builder, exposing two repeated
 * fields: integer shield types and client type-and-version entries.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RoomMsg$MsgPolicyOrBuilder extends MessageLiteOrBuilder {
    /**
     * The index must be below getClientTypeAndVersionCount().
     */
    RoomMsg$ClientTypeAndVersion getClientTypeAndVersion(int i);

    int getClientTypeAndVersionCount();

    List<RoomMsg$ClientTypeAndVersion> getClientTypeAndVersionList();

    int getShieldTypes(int i);

    int getShieldTypesCount();

    List<Integer> getShieldTypesList();
}
