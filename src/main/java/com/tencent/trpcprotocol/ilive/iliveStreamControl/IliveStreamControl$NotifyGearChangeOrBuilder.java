/*
 * Read-only accessors shared by the gear-change message and its builder.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IliveStreamControl$NotifyGearChangeOrBuilder extends MessageLiteOrBuilder {
    long getAnchorId();

    int getRawLevel();

    long getRoomId();
}
