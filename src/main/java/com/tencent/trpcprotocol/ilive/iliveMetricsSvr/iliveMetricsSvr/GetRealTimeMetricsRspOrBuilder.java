package com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.nio.ByteBuffer;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface GetRealTimeMetricsRspOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasMetrics();

  IliveInfo getMetrics();
}
