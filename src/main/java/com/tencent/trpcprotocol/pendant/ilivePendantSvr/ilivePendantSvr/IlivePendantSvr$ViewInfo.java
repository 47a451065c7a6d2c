package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IlivePendantSvr$ViewInfo extends
        GeneratedMessageLite<IlivePendantSvr$ViewInfo, IlivePendantSvr$ViewInfo.Builder> implements
        IlivePendantSvr$ViewInfoOrBuilder {
  private IlivePendantSvr$ViewInfo() {
    version_ = "";
    meta_ = "";
  }
  public static final int VIEW_ID_FIELD_NUMBER = 1;
  private long viewId_;
  @Override
  public long getViewId() {
    return viewId_;
  }
  private void setViewId(long value) {
    
    viewId_ = value;
  }
  private void clearViewId() {
    
    viewId_ = 0L;
  }

  public static final int VIEW_TYPE_FIELD_NUMBER = 2;
  private long viewType_;
  @Override
  public long getViewType() {
    return viewType_;
  }
  private void setViewType(long value) {
    
    viewType_ = value;
  }
  private void clearViewType() {
    
    viewType_ = 0L;
  }

  public static final int VERSION_FIELD_NUMBER = 3;
  private String version_;
  @Override
  public String getVersion() {
    return version_;
  }
  @Override
  public ByteString
      getVersionBytes() {
    return ByteString.copyFromUtf8(version_);
  }
  private void setVersion(
      String value) {
    value.getClass();
  
    version_ = value;
  }
  private void clearVersion() {
    
    version_ = getDefaultInstance().getVersion();
  }
  private void setVersionBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    version_ = value.toStringUtf8();
    
  }

  public static final int VISIBLE_FIELD_NUMBER = 4;
  private long visible_;
  @Override
  public long getVisible() {
    return visible_;
  }
  private void setVisible(long value) {
    
    visible_ = value;
  }
  private void clearVisible() {
    
    visible_ = 0L;
  }

  public static final int FREQUENCY_FIELD_NUMBER = 5;
  private IlivePendantSvr$UpdateFrequency frequency_;
  @Override
  public boolean hasFrequency() {
    return frequency_ != null;
  }
  @Override
  public IlivePendantSvr$UpdateFrequency getFrequency() {
    return frequency_ == null ? IlivePendantSvr$UpdateFrequency.getDefaultInstance() : frequency_;
  }
  private void setFrequency(IlivePendantSvr$UpdateFrequency value) {
    value.getClass();
  frequency_ = value;
    
    }
  private void mergeFrequency(IlivePendantSvr$UpdateFrequency value) {
    value.getClass();
  if (frequency_ != null &&
        frequency_ != IlivePendantSvr$UpdateFrequency.getDefaultInstance()) {
      frequency_ =
        IlivePendantSvr$UpdateFrequency.newBuilder(frequency_).mergeFrom(value).buildPartial();
    } else {
      frequency_ = value;
    }
    
  }
  private void clearFrequency() {  frequency_ = null;
    
  }

  public static final int META_FIELD_NUMBER = 6;
  private String meta_;
  @Override
  public String getMeta() {
    return meta_;
  }
  @Override
  public ByteString
      getMetaBytes() {
    return ByteString.copyFromUtf8(meta_);
  }
  private void setMeta(
      String value) {
    value.getClass();
  
    meta_ = value;
  }
  private void clearMeta() {
    
    meta_ = getDefaultInstance().getMeta();
  }
  private void setMetaBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    meta_ = value.toStringUtf8();
    
  }

  public static final int PRIORITY_FIELD_NUMBER = 7;
  private long priority_;
  @Override
  public long getPriority() {
    return priority_;
  }
  private void setPriority(long value) {
    
    priority_ = value;
  }
  private void clearPriority() {
    
    priority_ = 0L;
  }

  public static final int INFO_FIELD_NUMBER = 8;
  private IlivePendantSvr$ViewItemInfo info_;
  @Override
  public boolean hasInfo() {
    return info_ != null;
  }
  @Override
  public IlivePendantSvr$ViewItemInfo getInfo() {
    return info_ == null ? IlivePendantSvr$ViewItemInfo.getDefaultInstance() : info_;
  }
  private void setInfo(IlivePendantSvr$ViewItemInfo value) {
    value.getClass();
  info_ = value;
    
    }
  private void mergeInfo(IlivePendantSvr$ViewItemInfo value) {
    value.getClass();
  if (info_ != null &&
        info_ != IlivePendantSvr$ViewItemInfo.getDefaultInstance()) {
      info_ =
        IlivePendantSvr$ViewItemInfo.newBuilder(info_).mergeFrom(value).buildPartial();
    } else {
      info_ = value;
    }
    
  }
  private void clearInfo() {  info_ = null;
    
  }

  public static IlivePendantSvr$ViewInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$ViewInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$ViewInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$ViewInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IlivePendantSvr$ViewInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IlivePendantSvr$ViewInfo, Builder> implements
      IlivePendantSvr$ViewInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getViewId() {
      return instance.getViewId();
    }
    public Builder setViewId(long value) {
      copyOnWrite();
      instance.setViewId(value);
      return this;
    }
    public Builder clearViewId() {
      copyOnWrite();
      instance.clearViewId();
      return this;
    }

    @Override
    public long getViewType() {
      return instance.getViewType();
    }
    public Builder setViewType(long value) {
      copyOnWrite();
      instance.setViewType(value);
      return this;
    }
    public Builder clearViewType() {
      copyOnWrite();
      instance.clearViewType();
      return this;
    }

    @Override
    public String getVersion() {
      return instance.getVersion();
    }
    @Override
    public ByteString
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    public Builder setVersion(
        String value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }
    public Builder setVersionBytes(
        ByteString value) {
      copyOnWrite();
      instance.setVersionBytes(value);
      return this;
    }

    @Override
    public long getVisible() {
      return instance.getVisible();
    }
    public Builder setVisible(long value) {
      copyOnWrite();
      instance.setVisible(value);
      return this;
    }
    public Builder clearVisible() {
      copyOnWrite();
      instance.clearVisible();
      return this;
    }

    @Override
    public boolean hasFrequency() {
      return instance.hasFrequency();
    }
    @Override
    public IlivePendantSvr$UpdateFrequency getFrequency() {
      return instance.getFrequency();
    }
    public Builder setFrequency(IlivePendantSvr$UpdateFrequency value) {
      copyOnWrite();
      instance.setFrequency(value);
      return this;
      }
    public Builder setFrequency(
        IlivePendantSvr$UpdateFrequency.Builder builderForValue) {
      copyOnWrite();
      instance.setFrequency(builderForValue.build());
      return this;
    }
    public Builder mergeFrequency(IlivePendantSvr$UpdateFrequency value) {
      copyOnWrite();
      instance.mergeFrequency(value);
      return this;
    }
    public Builder clearFrequency() {  copyOnWrite();
      instance.clearFrequency();
      return this;
    }

    @Override
    public String getMeta() {
      return instance.getMeta();
    }
    @Override
    public ByteString
        getMetaBytes() {
      return instance.getMetaBytes();
    }
    public Builder setMeta(
        String value) {
      copyOnWrite();
      instance.setMeta(value);
      return this;
    }
    public Builder clearMeta() {
      copyOnWrite();
      instance.clearMeta();
      return this;
    }
    public Builder setMetaBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMetaBytes(value);
      return this;
    }

    @Override
    public long getPriority() {
      return instance.getPriority();
    }
    public Builder setPriority(long value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }
    public Builder clearPriority() {
      copyOnWrite();
      instance.clearPriority();
      return this;
    }

    @Override
    public boolean hasInfo() {
      return instance.hasInfo();
    }
    @Override
    public IlivePendantSvr$ViewItemInfo getInfo() {
      return instance.getInfo();
    }
    public Builder setInfo(IlivePendantSvr$ViewItemInfo value) {
      copyOnWrite();
      instance.setInfo(value);
      return this;
      }
    public Builder setInfo(
        IlivePendantSvr$ViewItemInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setInfo(builderForValue.build());
      return this;
    }
    public Builder mergeInfo(IlivePendantSvr$ViewItemInfo value) {
      copyOnWrite();
      instance.mergeInfo(value);
      return this;
    }
    public Builder clearInfo() {  copyOnWrite();
      instance.clearInfo();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IlivePendantSvr$ViewInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names in wire order, described by the encoded layout below
          Object[] objects = new Object[] {
            "viewId_",
            "viewType_",
            "version_",
            "visible_",
            "frequency_",
            "meta_",
            "priority_",
            "info_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0003\u0002\u0003\u0003\u0208" +
              "\u0004\u0003\u0005\t\u0006\u0208\u0007\u0003\b\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IlivePendantSvr$ViewInfo> parser = PARSER;
        if (parser == null) {
          synchronized (IlivePendantSvr$ViewInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IlivePendantSvr$ViewInfo>(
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


  private static final IlivePendantSvr$ViewInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IlivePendantSvr$ViewInfo();
    GeneratedMessageLite.registerDefaultInstance(
      IlivePendantSvr$ViewInfo.class, DEFAULT_INSTANCE);
  }

  public static IlivePendantSvr$ViewInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IlivePendantSvr$ViewInfo> PARSER;

  public static com.google.protobuf.Parser<IlivePendantSvr$ViewInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
