/*
 * Shared read access to an item's numeric type and its text content, as a String or as UTF-8
 * bytes.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomMsg$BusinessDataItemOrBuilder extends MessageLiteOrBuilder {
    String getBytesDataContent();

    ByteString getBytesDataContentBytes();

    long getUint32DataType();
}
