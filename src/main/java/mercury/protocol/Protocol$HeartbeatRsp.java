package mercury.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Protocol$HeartbeatRsp extends
    com.google.protobuf.GeneratedMessageLite<
        Protocol$HeartbeatRsp, Protocol$HeartbeatRsp.Builder> implements
    Protocol$HeartbeatRspOrBuilder {
  private Protocol$HeartbeatRsp() {
  }
  public static final int GAP_FIELD_NUMBER = 1;
  private int gap_;
  /**
   * <code>uint32 gap = 1;</code>
   * @return The gap.
   */
  @java.lang.Override
  public int getGap() {
    return gap_;
  }
  /**
   * <code>uint32 gap = 1;</code>
   * @param value The gap to set.
   */
  private void setGap(int value) {

    gap_ = value;
  }
  /**
   * <code>uint32 gap = 1;</code>
   */
  private void clearGap() {

    gap_ = 0;
  }

  public static Protocol$HeartbeatRsp parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$HeartbeatRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$HeartbeatRsp parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protocol$HeartbeatRsp parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Protocol$HeartbeatRsp parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Protocol$HeartbeatRsp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Protocol$HeartbeatRsp prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          Protocol$HeartbeatRsp, Builder> implements
      Protocol$HeartbeatRspOrBuilder {
    // Construct using mercury.protocol.Protocol$HeartbeatRsp.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>uint32 gap = 1;</code>
     * @return The gap.
     */
    @java.lang.Override
    public int getGap() {
      return instance.getGap();
    }
    /**
     * <code>uint32 gap = 1;</code>
     * @param value The gap to set.
     * @return This builder for chaining.
     */
    public Builder setGap(int value) {
      copyOnWrite();
      instance.setGap(value);
      return this;
    }
    /**
     * <code>uint32 gap = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearGap() {
      copyOnWrite();
      instance.clearGap();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Protocol$HeartbeatRsp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "gap_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Protocol$HeartbeatRsp> parser = PARSER;
        if (parser == null) {
          synchronized (Protocol$HeartbeatRsp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Protocol$HeartbeatRsp>(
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


  private static final Protocol$HeartbeatRsp DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Protocol$HeartbeatRsp();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Protocol$HeartbeatRsp.class, DEFAULT_INSTANCE);
  }

  public static Protocol$HeartbeatRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Protocol$HeartbeatRsp> PARSER;

  public static com.google.protobuf.Parser<Protocol$HeartbeatRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
