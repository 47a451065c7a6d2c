package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.GeneratedMessageLite;

public final class IliveStreamControl$GearInfo extends
    GeneratedMessageLite<IliveStreamControl$GearInfo, IliveStreamControl$GearInfo.Builder> implements
    IliveStreamControl$GearInfoOrBuilder {
  private IliveStreamControl$GearInfo() {
  }
  public static final int LEVEL_FIELD_NUMBER = 1;
  private int level_;
  @java.lang.Override
  public int getLevel() {
    return level_;
  }
  private void setLevel(int value) {
    
    level_ = value;
  }
  private void clearLevel() {
    
    level_ = 0;
  }

  public static final int BITRATE_FIELD_NUMBER = 2;
  private int bitrate_;
  @java.lang.Override
  public int getBitrate() {
    return bitrate_;
  }
  private void setBitrate(int value) {
    
    bitrate_ = value;
  }
  private void clearBitrate() {
    
    bitrate_ = 0;
  }

  public static final int PIXELS_X_FIELD_NUMBER = 3;
  private int pixelsX_;
  @java.lang.Override
  public int getPixelsX() {
    return pixelsX_;
  }
  private void setPixelsX(int value) {
    
    pixelsX_ = value;
  }
  private void clearPixelsX() {
    
    pixelsX_ = 0;
  }

  public static final int PIXELS_Y_FIELD_NUMBER = 4;
  private int pixelsY_;
  @java.lang.Override
  public int getPixelsY() {
    return pixelsY_;
  }
  private void setPixelsY(int value) {
    
    pixelsY_ = value;
  }
  private void clearPixelsY() {
    
    pixelsY_ = 0;
  }

  public static IliveStreamControl$GearInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$GearInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$GearInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveStreamControl$GearInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$GearInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$GearInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IliveStreamControl$GearInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IliveStreamControl$GearInfo, Builder> implements
      IliveStreamControl$GearInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getLevel() {
      return instance.getLevel();
    }
    public Builder setLevel(int value) {
      copyOnWrite();
      instance.setLevel(value);
      return this;
    }
    public Builder clearLevel() {
      copyOnWrite();
      instance.clearLevel();
      return this;
    }

    @java.lang.Override
    public int getBitrate() {
      return instance.getBitrate();
    }
    public Builder setBitrate(int value) {
      copyOnWrite();
      instance.setBitrate(value);
      return this;
    }
    public Builder clearBitrate() {
      copyOnWrite();
      instance.clearBitrate();
      return this;
    }

    @java.lang.Override
    public int getPixelsX() {
      return instance.getPixelsX();
    }
    public Builder setPixelsX(int value) {
      copyOnWrite();
      instance.setPixelsX(value);
      return this;
    }
    public Builder clearPixelsX() {
      copyOnWrite();
      instance.clearPixelsX();
      return this;
    }

    @java.lang.Override
    public int getPixelsY() {
      return instance.getPixelsY();
    }
    public Builder setPixelsY(int value) {
      copyOnWrite();
      instance.setPixelsY(value);
      return this;
    }
    public Builder clearPixelsY() {
      copyOnWrite();
      instance.clearPixelsY();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IliveStreamControl$GearInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
            "level_",
            "bitrate_",
            "pixelsX_",
            "pixelsY_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000" +
              "\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IliveStreamControl$GearInfo> parser = PARSER;
        if (parser == null) {
          synchronized (IliveStreamControl$GearInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IliveStreamControl$GearInfo>(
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


  private static final IliveStreamControl$GearInfo DEFAULT_INSTANCE;
  static {
    IliveStreamControl$GearInfo defaultInstance = new IliveStreamControl$GearInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      IliveStreamControl$GearInfo.class, defaultInstance);
  }

  public static IliveStreamControl$GearInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IliveStreamControl$GearInfo> PARSER;

  public static com.google.protobuf.Parser<IliveStreamControl$GearInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
