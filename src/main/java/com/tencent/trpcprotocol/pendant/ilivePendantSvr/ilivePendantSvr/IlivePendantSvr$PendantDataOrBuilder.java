/*
 * Read-only view of the pid and actData string fields, shared by the message and its builder so
 * either is read alike.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface IlivePendantSvr$PendantDataOrBuilder extends MessageLiteOrBuilder {
    String getActData();

    ByteString getActDataBytes();

    String getPid();

    ByteString getPidBytes();
}
