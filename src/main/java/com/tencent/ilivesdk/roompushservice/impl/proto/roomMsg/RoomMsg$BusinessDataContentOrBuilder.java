/*
 * Read-only access to the repeated item list, shared by the message and its Builder so callers can
 * read from either.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RoomMsg$BusinessDataContentOrBuilder extends MessageLiteOrBuilder {
    RoomMsg$BusinessDataItem getRptMsgDataItem(int i);

    int getRptMsgDataItemCount();

    List<RoomMsg$BusinessDataItem> getRptMsgDataItemList();
}
