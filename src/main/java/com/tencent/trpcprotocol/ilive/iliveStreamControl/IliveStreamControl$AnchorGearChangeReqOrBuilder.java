/*
 * Read-only accessors that both the gear-change request and its builder implement.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IliveStreamControl$AnchorGearChangeReqOrBuilder extends MessageLiteOrBuilder {
    long getAnchorId();

    int getNewLevel();

    int getOldLevel();

    long getRoomId();
}
