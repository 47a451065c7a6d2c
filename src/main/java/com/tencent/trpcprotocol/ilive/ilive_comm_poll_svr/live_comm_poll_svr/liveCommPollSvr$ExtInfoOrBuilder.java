/*
 * Read-only accessors implemented by ExtInfo and its Builder for the string-to-bytes transInfo map
 * and onlyHeartBeat.
 */
package com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface liveCommPollSvr$ExtInfoOrBuilder extends MessageLiteOrBuilder {
    boolean containsTransInfo(String str);

    int getOnlyHeartBeat();

    @Deprecated
    Map<String, ByteString> getTransInfo();

    int getTransInfoCount();

    Map<String, ByteString> getTransInfoMap();

    ByteString getTransInfoOrDefault(String str, ByteString byteString);

    /**
     * Throws IllegalArgumentException for an absent key; the implementations reject a null key
     * first.
     */
    ByteString getTransInfoOrThrow(String str);
}
