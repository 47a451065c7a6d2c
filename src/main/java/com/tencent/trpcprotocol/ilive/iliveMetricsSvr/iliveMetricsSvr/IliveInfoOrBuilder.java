package com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.nio.ByteBuffer;

/**
 * Read-only view shared by the message and its Builder.
 */
public interface IliveInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  com.google.protobuf.ByteString getProgramID();

  long getAnchorUID();

  long getRoomID();

  java.util.List<DataItem> getMetricsDataList();

  int getMetricsDataCount();

  DataItem getMetricsData(int index);
}
