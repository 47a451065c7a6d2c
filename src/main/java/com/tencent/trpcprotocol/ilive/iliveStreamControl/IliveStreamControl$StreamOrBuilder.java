/*
 * Read-only accessors shared by the stream message and its builder; the builder's getFramesList
 * wraps the list as unmodifiable.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface IliveStreamControl$StreamOrBuilder extends MessageLiteOrBuilder {
    IliveStreamControl$Frame getFrames(int i);

    int getFramesCount();

    List<IliveStreamControl$Frame> getFramesList();

    String getName();

    ByteString getNameBytes();

    /**
     * Never null: yields the default frame when unset, so use hasRawFrame to tell absent from
     * empty.
     */
    IliveStreamControl$Frame getRawFrame();

    boolean hasRawFrame();
}
