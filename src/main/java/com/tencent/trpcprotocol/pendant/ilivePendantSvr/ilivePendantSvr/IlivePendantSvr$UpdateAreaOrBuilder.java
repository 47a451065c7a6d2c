/*
 * Read accessors shared by UpdateArea and its Builder.
 */
package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IlivePendantSvr$UpdateAreaOrBuilder extends MessageLiteOrBuilder {
    /**
     * Both getters return 0 when the field is unset or cleared.
     */
    long getId();

    long getType();
}
