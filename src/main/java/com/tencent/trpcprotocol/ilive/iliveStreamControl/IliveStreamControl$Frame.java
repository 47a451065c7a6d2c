package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class IliveStreamControl$Frame extends
    GeneratedMessageLite<IliveStreamControl$Frame, IliveStreamControl$Frame.Builder> implements
    IliveStreamControl$FrameOrBuilder {
  private IliveStreamControl$Frame() {
    addresses_ = emptyProtobufList();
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

  public static final int ADDRESSES_FIELD_NUMBER = 2;
  private Internal.ProtobufList<IliveStreamControl$Address> addresses_;
  @java.lang.Override
  public java.util.List<IliveStreamControl$Address> getAddressesList() {
    return addresses_;
  }
  public java.util.List<? extends IliveStreamControl$AddressOrBuilder>
      getAddressesOrBuilderList() {
    return addresses_;
  }
  @java.lang.Override
  public int getAddressesCount() {
    return addresses_.size();
  }
  @java.lang.Override
  public IliveStreamControl$Address getAddresses(int index) {
    return addresses_.get(index);
  }
  public IliveStreamControl$AddressOrBuilder getAddressesOrBuilder(
      int index) {
    return addresses_.get(index);
  }
  private void ensureAddressesIsMutable() {
    Internal.ProtobufList<IliveStreamControl$Address> tmp = addresses_;
    if (!tmp.isModifiable()) {
      addresses_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setAddresses(
      int index, IliveStreamControl$Address value) {
    value.getClass();
  ensureAddressesIsMutable();
    addresses_.set(index, value);
  }
  private void addAddresses(IliveStreamControl$Address value) {
    value.getClass();
  ensureAddressesIsMutable();
    addresses_.add(value);
  }
  private void addAddresses(
      int index, IliveStreamControl$Address value) {
    value.getClass();
  ensureAddressesIsMutable();
    addresses_.add(index, value);
  }
  private void addAllAddresses(
      Iterable<? extends IliveStreamControl$Address> values) {
    ensureAddressesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, addresses_);
  }
  private void clearAddresses() {
    addresses_ = emptyProtobufList();
  }
  private void removeAddresses(int index) {
    ensureAddressesIsMutable();
    addresses_.remove(index);
  }

  public static IliveStreamControl$Frame parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$Frame parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$Frame parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$Frame parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$Frame parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$Frame parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$Frame parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$Frame parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveStreamControl$Frame parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$Frame parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveStreamControl$Frame parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$Frame parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IliveStreamControl$Frame prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        IliveStreamControl$Frame, Builder> implements
      IliveStreamControl$FrameOrBuilder {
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
    public java.util.List<IliveStreamControl$Address> getAddressesList() {
      return java.util.Collections.unmodifiableList(
          instance.getAddressesList());
    }
    @java.lang.Override
    public int getAddressesCount() {
      return instance.getAddressesCount();
    }
    @java.lang.Override
    public IliveStreamControl$Address getAddresses(int index) {
      return instance.getAddresses(index);
    }
    public Builder setAddresses(
        int index, IliveStreamControl$Address value) {
      copyOnWrite();
      instance.setAddresses(index, value);
      return this;
    }
    public Builder setAddresses(
        int index, IliveStreamControl$Address.Builder builderForValue) {
      copyOnWrite();
      instance.setAddresses(index,
          builderForValue.build());
      return this;
    }
    public Builder addAddresses(IliveStreamControl$Address value) {
      copyOnWrite();
      instance.addAddresses(value);
      return this;
    }
    public Builder addAddresses(
        int index, IliveStreamControl$Address value) {
      copyOnWrite();
      instance.addAddresses(index, value);
      return this;
    }
    public Builder addAddresses(
        IliveStreamControl$Address.Builder builderForValue) {
      copyOnWrite();
      instance.addAddresses(builderForValue.build());
      return this;
    }
    public Builder addAddresses(
        int index, IliveStreamControl$Address.Builder builderForValue) {
      copyOnWrite();
      instance.addAddresses(index,
          builderForValue.build());
      return this;
    }
    public Builder addAllAddresses(
        Iterable<? extends IliveStreamControl$Address> values) {
      copyOnWrite();
      instance.addAllAddresses(values);
      return this;
    }
    public Builder clearAddresses() {
      copyOnWrite();
      instance.clearAddresses();
      return this;
    }
    public Builder removeAddresses(int index) {
      copyOnWrite();
      instance.removeAddresses(index);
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
        return new IliveStreamControl$Frame();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
            "level_",
            "addresses_",
            IliveStreamControl$Address.class,
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000" +
              "\u0001\u0004\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IliveStreamControl$Frame> parser = PARSER;
        if (parser == null) {
          synchronized (IliveStreamControl$Frame.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IliveStreamControl$Frame>(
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


  private static final IliveStreamControl$Frame DEFAULT_INSTANCE;
  static {
    IliveStreamControl$Frame defaultInstance = new IliveStreamControl$Frame();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      IliveStreamControl$Frame.class, defaultInstance);
  }

  public static IliveStreamControl$Frame getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IliveStreamControl$Frame> PARSER;

  public static com.google.protobuf.Parser<IliveStreamControl$Frame> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
