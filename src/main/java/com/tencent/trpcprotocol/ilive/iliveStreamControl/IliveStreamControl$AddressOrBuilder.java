/*
 * Read-only accessors shared by the Address message and its builder: url, bitrate and format.
 */
package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface IliveStreamControl$AddressOrBuilder extends MessageLiteOrBuilder {
    int getBitrate();

    String getFormat();

    /**
     * Returns format encoded as UTF-8 bytes.
     */
    ByteString getFormatBytes();

    String getUrl();

    ByteString getUrlBytes();
}
