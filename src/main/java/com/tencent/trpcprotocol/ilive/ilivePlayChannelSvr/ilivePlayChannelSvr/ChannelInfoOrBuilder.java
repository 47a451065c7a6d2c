package com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface ChannelInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
