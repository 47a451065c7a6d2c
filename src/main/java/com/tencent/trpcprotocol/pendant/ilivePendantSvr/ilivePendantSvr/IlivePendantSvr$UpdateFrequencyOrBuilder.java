/*
 * Read-only accessors shared by the duration message and its builder; unset durations read as 0.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IlivePendantSvr$UpdateFrequencyOrBuilder extends MessageLiteOrBuilder {
    long getMaxDuration();

    long getMinDuration();
}
