/*
 * Read-only accessors shared by the request message and its builder, covering repeated string
 * formats, repeated int levels and three long identifiers, so callers can inspect either one.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface IliveStreamControl$GetLiveStreamsReqOrBuilder extends MessageLiteOrBuilder {
    long getAnchorId();

    long getAppId();

    String getFormat(int i);

    /**
     * Returns the format at that index encoded as UTF-8 bytes.
     */
    ByteString getFormatBytes(int i);

    int getFormatCount();

    List<String> getFormatList();

    int getLevel(int i);

    int getLevelCount();

    List<Integer> getLevelList();

    long getRoomId();
}
