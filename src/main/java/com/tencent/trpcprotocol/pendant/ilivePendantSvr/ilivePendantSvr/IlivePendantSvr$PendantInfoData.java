package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final  class IlivePendantSvr$PendantInfoData extends
    GeneratedMessageLite<
        IlivePendantSvr$PendantInfoData, IlivePendantSvr$PendantInfoData.Builder> implements
    IlivePendantSvr$PendantInfoDataOrBuilder {
  private IlivePendantSvr$PendantInfoData() {
    infos_ = emptyProtobufList();
    businessData_ = "";
  }
  public static final int INFOS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<IlivePendantSvr$PendantInfo> infos_;
  @java.lang.Override
  public java.util.List<IlivePendantSvr$PendantInfo> getInfosList() {
    return infos_;
  }
  public java.util.List<? extends IlivePendantSvr$PendantInfoOrBuilder>
      getInfosOrBuilderList() {
    return infos_;
  }
  @java.lang.Override
  public int getInfosCount() {
    return infos_.size();
  }
  @java.lang.Override
  public IlivePendantSvr$PendantInfo getInfos(int index) {
    return infos_.get(index);
  }
  public IlivePendantSvr$PendantInfoOrBuilder getInfosOrBuilder(
      int index) {
    return infos_.get(index);
  }
  private void ensureInfosIsMutable() {
    Internal.ProtobufList<IlivePendantSvr$PendantInfo> tmp = infos_;
    if (!tmp.isModifiable()) {
      infos_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setInfos(
      int index, IlivePendantSvr$PendantInfo value) {
    value.getClass();
  ensureInfosIsMutable();
    infos_.set(index, value);
  }
  private void addInfos(IlivePendantSvr$PendantInfo value) {
    value.getClass();
  ensureInfosIsMutable();
    infos_.add(value);
  }
  private void addInfos(
      int index, IlivePendantSvr$PendantInfo value) {
    value.getClass();
  ensureInfosIsMutable();
    infos_.add(index, value);
  }
  private void addAllInfos(
      Iterable<? extends IlivePendantSvr$PendantInfo> values) {
    ensureInfosIsMutable();
    AbstractMessageLite.addAll(
        values, infos_);
  }
  private void clearInfos() {
    infos_ = emptyProtobufList();
  }
  private void removeInfos(int index) {
    ensureInfosIsMutable();
    infos_.remove(index);
  }

  public static final int BUSINESS_DATA_FIELD_NUMBER = 2;
  private String businessData_;
  @java.lang.Override
  public String getBusinessData() {
    return businessData_;
  }
  @java.lang.Override
  public ByteString
      getBusinessDataBytes() {
    return ByteString.copyFromUtf8(businessData_);
  }
  private void setBusinessData(
      String value) {
    value.getClass();
  
    businessData_ = value;
  }
  private void clearBusinessData() {
    
    businessData_ = getDefaultInstance().getBusinessData();
  }
  private void setBusinessDataBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    businessData_ = value.toStringUtf8();
    
  }

  public static IlivePendantSvr$PendantInfoData parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$PendantInfoData parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$PendantInfoData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$PendantInfoData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IlivePendantSvr$PendantInfoData prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IlivePendantSvr$PendantInfoData, Builder> implements
      IlivePendantSvr$PendantInfoDataOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public java.util.List<IlivePendantSvr$PendantInfo> getInfosList() {
      return java.util.Collections.unmodifiableList(
          instance.getInfosList());
    }
    @java.lang.Override
    public int getInfosCount() {
      return instance.getInfosCount();
    }
    @java.lang.Override
    public IlivePendantSvr$PendantInfo getInfos(int index) {
      return instance.getInfos(index);
    }
    public Builder setInfos(
        int index, IlivePendantSvr$PendantInfo value) {
      copyOnWrite();
      instance.setInfos(index, value);
      return this;
    }
    public Builder setInfos(
        int index, IlivePendantSvr$PendantInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setInfos(index, builderForValue.build());
      return this;
    }
    public Builder addInfos(IlivePendantSvr$PendantInfo value) {
      copyOnWrite();
      instance.addInfos(value);
      return this;
    }
    public Builder addInfos(
        int index, IlivePendantSvr$PendantInfo value) {
      copyOnWrite();
      instance.addInfos(index, value);
      return this;
    }
    public Builder addInfos(
        IlivePendantSvr$PendantInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addInfos(builderForValue.build());
      return this;
    }
    public Builder addInfos(
        int index, IlivePendantSvr$PendantInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addInfos(index, builderForValue.build());
      return this;
    }
    public Builder addAllInfos(
        Iterable<? extends IlivePendantSvr$PendantInfo> values) {
      copyOnWrite();
      instance.addAllInfos(values);
      return this;
    }
    public Builder clearInfos() {
      copyOnWrite();
      instance.clearInfos();
      return this;
    }
    public Builder removeInfos(int index) {
      copyOnWrite();
      instance.removeInfos(index);
      return this;
    }

    @java.lang.Override
    public String getBusinessData() {
      return instance.getBusinessData();
    }
    @java.lang.Override
    public ByteString
        getBusinessDataBytes() {
      return instance.getBusinessDataBytes();
    }
    public Builder setBusinessData(
        String value) {
      copyOnWrite();
      instance.setBusinessData(value);
      return this;
    }
    public Builder clearBusinessData() {
      copyOnWrite();
      instance.clearBusinessData();
      return this;
    }
    public Builder setBusinessDataBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBusinessDataBytes(value);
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
        return new IlivePendantSvr$PendantInfoData();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "infos_",
            IlivePendantSvr$PendantInfo.class,
            "businessData_",
          };
          // Encoded field layout read by the lite runtime
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IlivePendantSvr$PendantInfoData> parser = PARSER;
        if (parser == null) {
          synchronized (IlivePendantSvr$PendantInfoData.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IlivePendantSvr$PendantInfoData>(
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


  private static final IlivePendantSvr$PendantInfoData DEFAULT_INSTANCE;
  static {
    IlivePendantSvr$PendantInfoData defaultInstance = new IlivePendantSvr$PendantInfoData();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      IlivePendantSvr$PendantInfoData.class, defaultInstance);
  }

  public static IlivePendantSvr$PendantInfoData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<IlivePendantSvr$PendantInfoData> PARSER;

  public static Parser<IlivePendantSvr$PendantInfoData> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
