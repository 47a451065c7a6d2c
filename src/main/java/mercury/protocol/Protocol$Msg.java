package mercury.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Protocol$Msg extends
    com.google.protobuf.GeneratedMessageLite<
        Protocol$Msg, Protocol$Msg.Builder> implements
    Protocol$MsgOrBuilder {
  private Protocol$Msg() {
    data_ = emptyProtobufList();
  }
  public static final int DATA_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Protocol$MsgInfo> data_;
  @java.lang.Override
  public java.util.List<Protocol$MsgInfo> getDataList() {
    return data_;
  }
  public java.util.List<? extends Protocol$MsgInfoOrBuilder>
      getDataOrBuilderList() {
    return data_;
  }
  @java.lang.Override
  public int getDataCount() {
    return data_.size();
  }
  @java.lang.Override
  public Protocol$MsgInfo getData(int index) {
    return data_.get(index);
  }
  public Protocol$MsgInfoOrBuilder getDataOrBuilder(
      int index) {
    return data_.get(index);
  }
  private void ensureDataIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Protocol$MsgInfo> tmp = data_;
    if (!tmp.isModifiable()) {
      data_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setData(
      int index, Protocol$MsgInfo value) {
    value.getClass();
  ensureDataIsMutable();
    data_.set(index, value);
  }
  private void addData(Protocol$MsgInfo value) {
    value.getClass();
  ensureDataIsMutable();
    data_.add(value);
  }
  private void addData(
      int index, Protocol$MsgInfo value) {
    value.getClass();
  ensureDataIsMutable();
    data_.add(index, value);
  }
  private void addAllData(
      Iterable<? extends Protocol$MsgInfo> values) {
    ensureDataIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, data_);
  }
  private void clearData() {
    data_ = emptyProtobufList();
  }
  private void removeData(int index) {
    ensureDataIsMutable();
    data_.remove(index);
  }

  public static Protocol$Msg parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$Msg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$Msg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$Msg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$Msg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$Msg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$Msg parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Protocol$Msg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protocol$Msg parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Protocol$Msg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protocol$Msg parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Protocol$Msg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Protocol$Msg prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          Protocol$Msg, Builder> implements
      Protocol$MsgOrBuilder {
    // Construct using mercury.protocol.Protocol$Msg.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    @java.lang.Override
    public java.util.List<Protocol$MsgInfo> getDataList() {
      return java.util.Collections.unmodifiableList(
          instance.getDataList());
    }
    @java.lang.Override
    public int getDataCount() {
      return instance.getDataCount();
    }
    @java.lang.Override
    public Protocol$MsgInfo getData(int index) {
      return instance.getData(index);
    }
    public Builder setData(
        int index, Protocol$MsgInfo value) {
      copyOnWrite();
      instance.setData(index, value);
      return this;
    }
    public Builder setData(
        int index, Protocol$MsgInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setData(index, builderForValue.build());
      return this;
    }
    public Builder addData(Protocol$MsgInfo value) {
      copyOnWrite();
      instance.addData(value);
      return this;
    }
    public Builder addData(
        int index, Protocol$MsgInfo value) {
      copyOnWrite();
      instance.addData(index, value);
      return this;
    }
    public Builder addData(
        Protocol$MsgInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addData(builderForValue.build());
      return this;
    }
    public Builder addData(
        int index, Protocol$MsgInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addData(index, builderForValue.build());
      return this;
    }
    public Builder addAllData(
        Iterable<? extends Protocol$MsgInfo> values) {
      copyOnWrite();
      instance.addAllData(values);
      return this;
    }
    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }
    public Builder removeData(int index) {
      copyOnWrite();
      instance.removeData(index);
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
        return new Protocol$Msg();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "data_",
            Protocol$MsgInfo.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Protocol$Msg> parser = PARSER;
        if (parser == null) {
          synchronized (Protocol$Msg.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Protocol$Msg>(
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


  private static final Protocol$Msg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Protocol$Msg();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Protocol$Msg.class, DEFAULT_INSTANCE);
  }

  public static Protocol$Msg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Protocol$Msg> PARSER;

  public static com.google.protobuf.Parser<Protocol$Msg> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
