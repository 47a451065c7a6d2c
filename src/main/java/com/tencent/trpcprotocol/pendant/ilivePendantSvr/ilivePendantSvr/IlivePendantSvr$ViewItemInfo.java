package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

public  final class IlivePendantSvr$ViewItemInfo extends
    com.google.protobuf.GeneratedMessageLite<
        IlivePendantSvr$ViewItemInfo, IlivePendantSvr$ViewItemInfo.Builder> implements
    IlivePendantSvr$ViewItemInfoOrBuilder {
  private IlivePendantSvr$ViewItemInfo() {
    webActUrl_ = "";
    webData_ = "";
  }
  public static final int WEB_ACT_URL_FIELD_NUMBER = 1;
  private String webActUrl_;
  /**
   * @return The webActUrl.
   */
  @java.lang.Override
  public String getWebActUrl() {
    return webActUrl_;
  }
  /**
   * @return The bytes for webActUrl.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getWebActUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(webActUrl_);
  }
  /**
   * @param value The webActUrl to set.
   */
  private void setWebActUrl(
      String value) {
    value.getClass();

    webActUrl_ = value;
  }
  private void clearWebActUrl() {

    webActUrl_ = getDefaultInstance().getWebActUrl();
  }
  /**
   * @param value The bytes for webActUrl to set.
   */
  private void setWebActUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    webActUrl_ = value.toStringUtf8();

  }

  public static final int WEB_DATA_FIELD_NUMBER = 2;
  private String webData_;
  /**
   * @return The webData.
   */
  @java.lang.Override
  public String getWebData() {
    return webData_;
  }
  /**
   * @return The bytes for webData.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getWebDataBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(webData_);
  }
  /**
   * @param value The webData to set.
   */
  private void setWebData(
      String value) {
    value.getClass();

    webData_ = value;
  }
  private void clearWebData() {

    webData_ = getDefaultInstance().getWebData();
  }
  /**
   * @param value The bytes for webData to set.
   */
  private void setWebDataBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    webData_ = value.toStringUtf8();

  }

  public static final int PENDANT_DATA_FIELD_NUMBER = 3;
  private IlivePendantSvr$PendantInfoData pendantData_;
  @java.lang.Override
  public boolean hasPendantData() {
    return pendantData_ != null;
  }
  /**
   * @return The pendantData.
   */
  @java.lang.Override
  public IlivePendantSvr$PendantInfoData getPendantData() {
    return pendantData_ == null ? IlivePendantSvr$PendantInfoData.getDefaultInstance() : pendantData_;
  }
  private void setPendantData(IlivePendantSvr$PendantInfoData value) {
    value.getClass();
  pendantData_ = value;

  }
  @SuppressWarnings("ReferenceEquality")
  private void mergePendantData(IlivePendantSvr$PendantInfoData value) {
    value.getClass();
  if (pendantData_ != null &&
        pendantData_ != IlivePendantSvr$PendantInfoData.getDefaultInstance()) {
      pendantData_ =
        IlivePendantSvr$PendantInfoData.newBuilder(pendantData_).mergeFrom(value).buildPartial();
    } else {
      pendantData_ = value;
    }

  }
  private void clearPendantData() {  pendantData_ = null;

  }

  public static IlivePendantSvr$ViewItemInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$ViewItemInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$ViewItemInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IlivePendantSvr$ViewItemInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IlivePendantSvr$ViewItemInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        IlivePendantSvr$ViewItemInfo, Builder> implements
      IlivePendantSvr$ViewItemInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The webActUrl.
     */
    @java.lang.Override
    public String getWebActUrl() {
      return instance.getWebActUrl();
    }
    /**
     * @return The bytes for webActUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWebActUrlBytes() {
      return instance.getWebActUrlBytes();
    }
    /**
     * @param value The webActUrl to set.
     * @return This builder for chaining.
     */
    public Builder setWebActUrl(
        String value) {
      copyOnWrite();
      instance.setWebActUrl(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearWebActUrl() {
      copyOnWrite();
      instance.clearWebActUrl();
      return this;
    }
    /**
     * @param value The bytes for webActUrl to set.
     * @return This builder for chaining.
     */
    public Builder setWebActUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setWebActUrlBytes(value);
      return this;
    }

    /**
     * @return The webData.
     */
    @java.lang.Override
    public String getWebData() {
      return instance.getWebData();
    }
    /**
     * @return The bytes for webData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWebDataBytes() {
      return instance.getWebDataBytes();
    }
    /**
     * @param value The webData to set.
     * @return This builder for chaining.
     */
    public Builder setWebData(
        String value) {
      copyOnWrite();
      instance.setWebData(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearWebData() {
      copyOnWrite();
      instance.clearWebData();
      return this;
    }
    /**
     * @param value The bytes for webData to set.
     * @return This builder for chaining.
     */
    public Builder setWebDataBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setWebDataBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasPendantData() {
      return instance.hasPendantData();
    }
    /**
     * @return The pendantData.
     */
    @java.lang.Override
    public IlivePendantSvr$PendantInfoData getPendantData() {
      return instance.getPendantData();
    }
    public Builder setPendantData(IlivePendantSvr$PendantInfoData value) {
      copyOnWrite();
      instance.setPendantData(value);
      return this;
      }
    public Builder setPendantData(
        IlivePendantSvr$PendantInfoData.Builder builderForValue) {
      copyOnWrite();
      instance.setPendantData(builderForValue.build());
      return this;
    }
    public Builder mergePendantData(IlivePendantSvr$PendantInfoData value) {
      copyOnWrite();
      instance.mergePendantData(value);
      return this;
    }
    public Builder clearPendantData() {  copyOnWrite();
      instance.clearPendantData();
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IlivePendantSvr$ViewItemInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "webActUrl_",
            "webData_",
            "pendantData_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IlivePendantSvr$ViewItemInfo> parser = PARSER;
        if (parser == null) {
          synchronized (IlivePendantSvr$ViewItemInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IlivePendantSvr$ViewItemInfo>(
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


  private static final IlivePendantSvr$ViewItemInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IlivePendantSvr$ViewItemInfo();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      IlivePendantSvr$ViewItemInfo.class, DEFAULT_INSTANCE);
  }

  public static IlivePendantSvr$ViewItemInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IlivePendantSvr$ViewItemInfo> PARSER;

  public static com.google.protobuf.Parser<IlivePendantSvr$ViewItemInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
