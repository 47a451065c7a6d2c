package com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class IliveInfo extends
    GeneratedMessageLite<
        IliveInfo, IliveInfo.Builder> implements
    IliveInfoOrBuilder {
  private IliveInfo() {
    programID_ = com.google.protobuf.ByteString.EMPTY;
    metricsData_ = emptyProtobufList();
  }
  public static final int PROGRAMID_FIELD_NUMBER = 1;
  private com.google.protobuf.ByteString programID_;
  /**
   * <code>bytes programID = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getProgramID() {
    return programID_;
  }
  /**
   * <code>bytes programID = 1;</code>
   */
  private void setProgramID(com.google.protobuf.ByteString value) {
    value.getClass();
  programID_ = value;
    
    }
  /**
   * <code>bytes programID = 1;</code>
   */
  private void clearProgramID() {
    
    programID_ = getDefaultInstance().getProgramID();
  }

  public static final int ANCHORUID_FIELD_NUMBER = 2;
  private long anchorUID_;
  /**
   * <code>uint64 anchorUID = 2;</code>
   */
  @java.lang.Override
  public long getAnchorUID() {
    return anchorUID_;
  }
  /**
   * <code>uint64 anchorUID = 2;</code>
   */
  private void setAnchorUID(long value) {
    
    anchorUID_ = value;
  }
  /**
   * <code>uint64 anchorUID = 2;</code>
   */
  private void clearAnchorUID() {
    
    anchorUID_ = 0L;
  }

  public static final int ROOMID_FIELD_NUMBER = 3;
  private long roomID_;
  /**
   * <code>uint64 roomID = 3;</code>
   */
  @java.lang.Override
  public long getRoomID() {
    return roomID_;
  }
  /**
   * <code>uint64 roomID = 3;</code>
   */
  private void setRoomID(long value) {
    
    roomID_ = value;
  }
  /**
   * <code>uint64 roomID = 3;</code>
   */
  private void clearRoomID() {
    
    roomID_ = 0L;
  }

  public static final int METRICSDATA_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<DataItem> metricsData_;
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  @java.lang.Override
  public java.util.List<DataItem> getMetricsDataList() {
    return metricsData_;
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  public java.util.List<? extends DataItemOrBuilder>
      getMetricsDataOrBuilderList() {
    return metricsData_;
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  @java.lang.Override
  public int getMetricsDataCount() {
    return metricsData_.size();
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  @java.lang.Override
  public DataItem getMetricsData(int index) {
    return metricsData_.get(index);
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  public DataItemOrBuilder getMetricsDataOrBuilder(
      int index) {
    return metricsData_.get(index);
  }
  private void ensureMetricsDataIsMutable() {
    com.google.protobuf.Internal.ProtobufList<DataItem> tmp = metricsData_;
    if (!tmp.isModifiable()) {
      metricsData_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  private void setMetricsData(
      int index, DataItem value) {
    value.getClass();
  ensureMetricsDataIsMutable();
    metricsData_.set(index, value);
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  private void addMetricsData(DataItem value) {
    value.getClass();
  ensureMetricsDataIsMutable();
    metricsData_.add(value);
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  private void addMetricsData(
      int index, DataItem value) {
    value.getClass();
  ensureMetricsDataIsMutable();
    metricsData_.add(index, value);
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  private void addAllMetricsData(
      Iterable<? extends DataItem> values) {
    ensureMetricsDataIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, metricsData_);
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  private void clearMetricsData() {
    metricsData_ = emptyProtobufList();
  }
  /**
   * <code>repeated DataItem metricsData = 4;</code>
   */
  private void removeMetricsData(int index) {
    ensureMetricsDataIsMutable();
    metricsData_.remove(index);
  }

  public static IliveInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IliveInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IliveInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IliveInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static IliveInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IliveInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveInfo parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static IliveInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IliveInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IliveInfo, Builder>
      implements
      IliveInfoOrBuilder {
    // Construct using com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr.IliveInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>bytes programID = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getProgramID() {
      return instance.getProgramID();
    }
    /**
     * <code>bytes programID = 1;</code>
     */
    public Builder setProgramID(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setProgramID(value);
      return this;
      }
    /**
     * <code>bytes programID = 1;</code>
     */
    public Builder clearProgramID() {  copyOnWrite();
      instance.clearProgramID();
      return this;
    }

    /**
     * <code>uint64 anchorUID = 2;</code>
     */
    @java.lang.Override
    public long getAnchorUID() {
      return instance.getAnchorUID();
    }
    /**
     * <code>uint64 anchorUID = 2;</code>
     */
    public Builder setAnchorUID(long value) {
      copyOnWrite();
      instance.setAnchorUID(value);
      return this;
      }
    /**
     * <code>uint64 anchorUID = 2;</code>
     */
    public Builder clearAnchorUID() {  copyOnWrite();
      instance.clearAnchorUID();
      return this;
    }

    /**
     * <code>uint64 roomID = 3;</code>
     */
    @java.lang.Override
    public long getRoomID() {
      return instance.getRoomID();
    }
    /**
     * <code>uint64 roomID = 3;</code>
     */
    public Builder setRoomID(long value) {
      copyOnWrite();
      instance.setRoomID(value);
      return this;
      }
    /**
     * <code>uint64 roomID = 3;</code>
     */
    public Builder clearRoomID() {  copyOnWrite();
      instance.clearRoomID();
      return this;
    }

    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    @java.lang.Override
    public java.util.List<DataItem> getMetricsDataList() {
      return java.util.Collections.unmodifiableList(
          instance.getMetricsDataList());
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    @java.lang.Override
    public int getMetricsDataCount() {
      return instance.getMetricsDataCount();
    }/**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    @java.lang.Override
    public DataItem getMetricsData(int index) {
      return instance.getMetricsData(index);
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder setMetricsData(
        int index, DataItem value) {
      copyOnWrite();
      instance.setMetricsData(index, value);
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder setMetricsData(
        int index, DataItem.Builder builderForValue) {
      copyOnWrite();
      instance.setMetricsData(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder addMetricsData(DataItem value) {
      copyOnWrite();
      instance.addMetricsData(value);
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder addMetricsData(
        int index, DataItem value) {
      copyOnWrite();
      instance.addMetricsData(index, value);
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder addMetricsData(
        DataItem.Builder builderForValue) {
      copyOnWrite();
      instance.addMetricsData(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder addMetricsData(
        int index, DataItem.Builder builderForValue) {
      copyOnWrite();
      instance.addMetricsData(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder addAllMetricsData(
        Iterable<? extends DataItem> values) {
      copyOnWrite();
      instance.addAllMetricsData(values);
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder clearMetricsData() {
      copyOnWrite();
      instance.clearMetricsData();
      return this;
    }
    /**
     * <code>repeated DataItem metricsData = 4;</code>
     */
    public Builder removeMetricsData(int index) {
      copyOnWrite();
      instance.removeMetricsData(index);
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IliveInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "programID_",
            "anchorUID_",
            "roomID_",
            "metricsData_",
            DataItem.class,
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\n\u0002\u0003" +
              "\u0003\u0003\u0004\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IliveInfo> parser = PARSER;
        if (parser == null) {
          synchronized (IliveInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IliveInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  private static final IliveInfo DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new IliveInfo();
    GeneratedMessageLite.registerDefaultInstance(
      IliveInfo.class, DEFAULT_INSTANCE);
  }

  public static IliveInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IliveInfo> PARSER;

  public static com.google.protobuf.Parser<IliveInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
