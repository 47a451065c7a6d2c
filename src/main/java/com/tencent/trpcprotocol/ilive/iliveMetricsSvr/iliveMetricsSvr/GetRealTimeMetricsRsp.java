package com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class GetRealTimeMetricsRsp extends
    GeneratedMessageLite<
        GetRealTimeMetricsRsp, GetRealTimeMetricsRsp.Builder> implements
    GetRealTimeMetricsRspOrBuilder {
  private GetRealTimeMetricsRsp() {
  }
  public static final int METRICS_FIELD_NUMBER = 1;
  private IliveInfo metrics_;
  /**
   * <code>IliveInfo metrics = 1;</code>
   */
  @java.lang.Override
  public boolean hasMetrics() {
    return metrics_ != null;
  }
  /**
   * <code>IliveInfo metrics = 1;</code>
   */
  @java.lang.Override
  public IliveInfo getMetrics() {
    return metrics_ == null ? IliveInfo.getDefaultInstance() : metrics_;
  }
  /**
   * <code>IliveInfo metrics = 1;</code>
   */
  private void setMetrics(IliveInfo value) {
    value.getClass();
  metrics_ = value;
    
    }
  /**
   * <code>IliveInfo metrics = 1;</code>
   */
  private void clearMetrics() {  metrics_ = null;
    
  }
  /**
   * <code>IliveInfo metrics = 1;</code>
   */
  @SuppressWarnings({"ReferenceEquality"})
  private void mergeMetrics(IliveInfo value) {
    value.getClass();
  if (metrics_ != null &&
        metrics_ != IliveInfo.getDefaultInstance()) {
      metrics_ =
        IliveInfo.newBuilder(metrics_).mergeFrom(value).buildPartial();
    } else {
      metrics_ = value;
    }
    
  }

  public static GetRealTimeMetricsRsp parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetRealTimeMetricsRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GetRealTimeMetricsRsp parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GetRealTimeMetricsRsp parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GetRealTimeMetricsRsp parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GetRealTimeMetricsRsp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(GetRealTimeMetricsRsp prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        GetRealTimeMetricsRsp, Builder>
      implements
      GetRealTimeMetricsRspOrBuilder {
    // Construct using com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr.GetRealTimeMetricsRsp.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>IliveInfo metrics = 1;</code>
     */
    @java.lang.Override
    public boolean hasMetrics() {
      return instance.hasMetrics();
    }
    /**
     * <code>IliveInfo metrics = 1;</code>
     */
    @java.lang.Override
    public IliveInfo getMetrics() {
      return instance.getMetrics();
    }
    /**
     * <code>IliveInfo metrics = 1;</code>
     */
    public Builder setMetrics(IliveInfo value) {
      copyOnWrite();
      instance.setMetrics(value);
      return this;
      }
    /**
     * <code>IliveInfo metrics = 1;</code>
     */
    public Builder setMetrics(
        IliveInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setMetrics(builderForValue.build());
      return this;
    }
    /**
     * <code>IliveInfo metrics = 1;</code>
     */
    @SuppressWarnings("BuilderCopyConstructor")
    public Builder mergeMetrics(IliveInfo value) {
      copyOnWrite();
      instance.mergeMetrics(value);
      return this;
    }
    /**
     * <code>IliveInfo metrics = 1;</code>
     */
    public Builder clearMetrics() {  copyOnWrite();
      instance.clearMetrics();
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
        return new GetRealTimeMetricsRsp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "metrics_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<GetRealTimeMetricsRsp> parser = PARSER;
        if (parser == null) {
          synchronized (GetRealTimeMetricsRsp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GetRealTimeMetricsRsp>(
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

  private static final GetRealTimeMetricsRsp DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new GetRealTimeMetricsRsp();
    GeneratedMessageLite.registerDefaultInstance(
      GetRealTimeMetricsRsp.class, DEFAULT_INSTANCE);
  }

  public static GetRealTimeMetricsRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetRealTimeMetricsRsp> PARSER;

  public static com.google.protobuf.Parser<GetRealTimeMetricsRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
