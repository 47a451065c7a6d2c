package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final  class IlivePendantSvr$PicUrlNumExtend extends
    GeneratedMessageLite<
        IlivePendantSvr$PicUrlNumExtend, IlivePendantSvr$PicUrlNumExtend.Builder> implements
    IlivePendantSvr$PicUrlNumExtendOrBuilder {
  private IlivePendantSvr$PicUrlNumExtend() {
  }
  public static final int NUMBER_FIELD_NUMBER = 1;
  private long number_;
  @java.lang.Override
  public long getNumber() {
    return number_;
  }
  private void setNumber(long value) {
    
    number_ = value;
  }
  private void clearNumber() {
    
    number_ = 0L;
  }

  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$PicUrlNumExtend parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IlivePendantSvr$PicUrlNumExtend prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IlivePendantSvr$PicUrlNumExtend, Builder> implements
      IlivePendantSvr$PicUrlNumExtendOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public long getNumber() {
      return instance.getNumber();
    }
    public Builder setNumber(long value) {
      copyOnWrite();
      instance.setNumber(value);
      return this;
    }
    public Builder clearNumber() {
      copyOnWrite();
      instance.clearNumber();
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
        return new IlivePendantSvr$PicUrlNumExtend();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "number_",
          };
          // Encoded field layout read by the lite runtime
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IlivePendantSvr$PicUrlNumExtend> parser = PARSER;
        if (parser == null) {
          synchronized (IlivePendantSvr$PicUrlNumExtend.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IlivePendantSvr$PicUrlNumExtend>(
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


  private static final IlivePendantSvr$PicUrlNumExtend DEFAULT_INSTANCE;
  static {
    IlivePendantSvr$PicUrlNumExtend defaultInstance = new IlivePendantSvr$PicUrlNumExtend();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      IlivePendantSvr$PicUrlNumExtend.class, defaultInstance);
  }

  public static IlivePendantSvr$PicUrlNumExtend getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<IlivePendantSvr$PicUrlNumExtend> PARSER;

  public static Parser<IlivePendantSvr$PicUrlNumExtend> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
