package com.tencent.now.wns.proxy.proto;

public  final class Proxy$ForwardReq extends
    com.google.protobuf.GeneratedMessageLite<
        Proxy$ForwardReq, Proxy$ForwardReq.Builder> implements
    Proxy$ForwardReqOrBuilder {
  private Proxy$ForwardReq() {
    busiBuf_ = com.google.protobuf.ByteString.EMPTY;
    a2_ = "";
    version_ = "";
    originalId_ = "";
    originalKey_ = "";
    token_ = "";
    authInfo_ = emptyProtobufList();
    clientId_ = com.google.protobuf.ByteString.EMPTY;
    routerEnvName_ = "";
    transInfo_ = emptyProtobufList();
    sdkVersionName_ = "";
    appVersionName_ = "";
  }
  private int bitField0_;
  public static final int UID_FIELD_NUMBER = 1;
  private long uid_;
  @Override
  public boolean hasUid() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @Override
  public long getUid() {
    return uid_;
  }
  private void setUid(long value) {
    bitField0_ |= 0x00000001;
    uid_ = value;
  }
  private void clearUid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    uid_ = 0L;
  }

  public static final int TINYID_FIELD_NUMBER = 2;
  private long tinyid_;
  @Override
  public boolean hasTinyid() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  @Override
  public long getTinyid() {
    return tinyid_;
  }
  private void setTinyid(long value) {
    bitField0_ |= 0x00000002;
    tinyid_ = value;
  }
  private void clearTinyid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    tinyid_ = 0L;
  }

  public static final int A2_FIELD_NUMBER = 3;
  private java.lang.String a2_;
  @Override
  public boolean hasA2() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  @Override
  public java.lang.String getA2() {
    return a2_;
  }
  @Override
  public com.google.protobuf.ByteString
      getA2Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(a2_);
  }
  private void setA2(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    a2_ = value;
  }
  private void clearA2() {
    bitField0_ = (bitField0_ & ~0x00000004);
    a2_ = getDefaultInstance().getA2();
  }
  private void setA2Bytes(
      com.google.protobuf.ByteString value) {
    a2_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int PLATFORM_FIELD_NUMBER = 4;
  private int platform_;
  @Override
  public boolean hasPlatform() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  @Override
  public int getPlatform() {
    return platform_;
  }
  private void setPlatform(int value) {
    bitField0_ |= 0x00000008;
    platform_ = value;
  }
  private void clearPlatform() {
    bitField0_ = (bitField0_ & ~0x00000008);
    platform_ = 0;
  }

  public static final int VERSION_FIELD_NUMBER = 5;
  private java.lang.String version_;
  @Override
  public boolean hasVersion() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  @Override
  public java.lang.String getVersion() {
    return version_;
  }
  @Override
  public com.google.protobuf.ByteString
      getVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(version_);
  }
  private void setVersion(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000010;
    version_ = value;
  }
  private void clearVersion() {
    bitField0_ = (bitField0_ & ~0x00000010);
    version_ = getDefaultInstance().getVersion();
  }
  private void setVersionBytes(
      com.google.protobuf.ByteString value) {
    version_ = value.toStringUtf8();
    bitField0_ |= 0x00000010;
  }

  public static final int BUSI_BUF_FIELD_NUMBER = 6;
  private com.google.protobuf.ByteString busiBuf_;
  @Override
  public boolean hasBusiBuf() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  @Override
  public com.google.protobuf.ByteString getBusiBuf() {
    return busiBuf_;
  }
  private void setBusiBuf(com.google.protobuf.ByteString value) {
    value.getClass();
  bitField0_ |= 0x00000020;
    busiBuf_ = value;
  }
  private void clearBusiBuf() {
    bitField0_ = (bitField0_ & ~0x00000020);
    busiBuf_ = getDefaultInstance().getBusiBuf();
  }

  public static final int VERSION_CODE_FIELD_NUMBER = 7;
  private int versionCode_;
  @Override
  public boolean hasVersionCode() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  @Override
  public int getVersionCode() {
    return versionCode_;
  }
  private void setVersionCode(int value) {
    bitField0_ |= 0x00000040;
    versionCode_ = value;
  }
  private void clearVersionCode() {
    bitField0_ = (bitField0_ & ~0x00000040);
    versionCode_ = 0;
  }

  public static final int STREAM_TYPE_FIELD_NUMBER = 8;
  private int streamType_;
  @Override
  public boolean hasStreamType() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  @Override
  public int getStreamType() {
    return streamType_;
  }
  private void setStreamType(int value) {
    bitField0_ |= 0x00000080;
    streamType_ = value;
  }
  private void clearStreamType() {
    bitField0_ = (bitField0_ & ~0x00000080);
    streamType_ = 0;
  }

  public static final int ORIGINAL_ID_FIELD_NUMBER = 9;
  private java.lang.String originalId_;
  @Override
  public boolean hasOriginalId() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  @Override
  public java.lang.String getOriginalId() {
    return originalId_;
  }
  @Override
  public com.google.protobuf.ByteString
      getOriginalIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(originalId_);
  }
  private void setOriginalId(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000100;
    originalId_ = value;
  }
  private void clearOriginalId() {
    bitField0_ = (bitField0_ & ~0x00000100);
    originalId_ = getDefaultInstance().getOriginalId();
  }
  private void setOriginalIdBytes(
      com.google.protobuf.ByteString value) {
    originalId_ = value.toStringUtf8();
    bitField0_ |= 0x00000100;
  }

  public static final int ORIGINAL_KEY_FIELD_NUMBER = 10;
  private java.lang.String originalKey_;
  @Override
  public boolean hasOriginalKey() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  @Override
  public java.lang.String getOriginalKey() {
    return originalKey_;
  }
  @Override
  public com.google.protobuf.ByteString
      getOriginalKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(originalKey_);
  }
  private void setOriginalKey(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000200;
    originalKey_ = value;
  }
  private void clearOriginalKey() {
    bitField0_ = (bitField0_ & ~0x00000200);
    originalKey_ = getDefaultInstance().getOriginalKey();
  }
  private void setOriginalKeyBytes(
      com.google.protobuf.ByteString value) {
    originalKey_ = value.toStringUtf8();
    bitField0_ |= 0x00000200;
  }

  public static final int ORIGINAL_ID_TYPE_FIELD_NUMBER = 11;
  private int originalIdType_;
  @Override
  public boolean hasOriginalIdType() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  @Override
  public int getOriginalIdType() {
    return originalIdType_;
  }
  private void setOriginalIdType(int value) {
    bitField0_ |= 0x00000400;
    originalIdType_ = value;
  }
  private void clearOriginalIdType() {
    bitField0_ = (bitField0_ & ~0x00000400);
    originalIdType_ = 0;
  }

  public static final int CODEC_FIELD_NUMBER = 12;
  private int codec_;
  @Override
  public boolean hasCodec() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  @Override
  public int getCodec() {
    return codec_;
  }
  private void setCodec(int value) {
    bitField0_ |= 0x00000800;
    codec_ = value;
  }
  private void clearCodec() {
    bitField0_ = (bitField0_ & ~0x00000800);
    codec_ = 0;
  }

  public static final int TOKEN_FIELD_NUMBER = 13;
  private java.lang.String token_;
  @Override
  public boolean hasToken() {
    return ((bitField0_ & 0x00001000) != 0);
  }
  @Override
  public java.lang.String getToken() {
    return token_;
  }
  @Override
  public com.google.protobuf.ByteString
      getTokenBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(token_);
  }
  private void setToken(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00001000;
    token_ = value;
  }
  private void clearToken() {
    bitField0_ = (bitField0_ & ~0x00001000);
    token_ = getDefaultInstance().getToken();
  }
  private void setTokenBytes(
      com.google.protobuf.ByteString value) {
    token_ = value.toStringUtf8();
    bitField0_ |= 0x00001000;
  }

  public static final int TARGET_ENV_FIELD_NUMBER = 14;
  private int targetEnv_;
  @Override
  public boolean hasTargetEnv() {
    return ((bitField0_ & 0x00002000) != 0);
  }
  @Override
  public int getTargetEnv() {
    return targetEnv_;
  }
  private void setTargetEnv(int value) {
    bitField0_ |= 0x00002000;
    targetEnv_ = value;
  }
  private void clearTargetEnv() {
    bitField0_ = (bitField0_ & ~0x00002000);
    targetEnv_ = 0;
  }

  public static final int AUTHINFO_FIELD_NUMBER = 15;
  private com.google.protobuf.Internal.ProtobufList<Proxy$AuthInfo> authInfo_;
  @Override
  public java.util.List<Proxy$AuthInfo> getAuthInfoList() {
    return authInfo_;
  }
  public java.util.List<? extends Proxy$AuthInfoOrBuilder>
      getAuthInfoOrBuilderList() {
    return authInfo_;
  }
  @Override
  public int getAuthInfoCount() {
    return authInfo_.size();
  }
  @Override
  public Proxy$AuthInfo getAuthInfo(int index) {
    return authInfo_.get(index);
  }
  public Proxy$AuthInfoOrBuilder getAuthInfoOrBuilder(
      int index) {
    return authInfo_.get(index);
  }
  private void ensureAuthInfoIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Proxy$AuthInfo> tmp = authInfo_;
    if (!tmp.isModifiable()) {
      authInfo_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setAuthInfo(
      int index, Proxy$AuthInfo value) {
    value.getClass();
  ensureAuthInfoIsMutable();
    authInfo_.set(index, value);
  }
  private void addAuthInfo(Proxy$AuthInfo value) {
    value.getClass();
  ensureAuthInfoIsMutable();
    authInfo_.add(value);
  }
  private void addAuthInfo(
      int index, Proxy$AuthInfo value) {
    value.getClass();
  ensureAuthInfoIsMutable();
    authInfo_.add(index, value);
  }
  private void addAllAuthInfo(
      java.lang.Iterable<? extends Proxy$AuthInfo> values) {
    ensureAuthInfoIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, authInfo_);
  }
  private void clearAuthInfo() {
    authInfo_ = emptyProtobufList();
  }
  private void removeAuthInfo(int index) {
    ensureAuthInfoIsMutable();
    authInfo_.remove(index);
  }

  public static final int CLIENT_ID_FIELD_NUMBER = 16;
  private com.google.protobuf.ByteString clientId_;
  @Override
  public boolean hasClientId() {
    return ((bitField0_ & 0x00004000) != 0);
  }
  @Override
  public com.google.protobuf.ByteString getClientId() {
    return clientId_;
  }
  private void setClientId(com.google.protobuf.ByteString value) {
    value.getClass();
  bitField0_ |= 0x00004000;
    clientId_ = value;
  }
  private void clearClientId() {
    bitField0_ = (bitField0_ & ~0x00004000);
    clientId_ = getDefaultInstance().getClientId();
  }

  public static final int ORIGINAL_KEY_TYPE_FIELD_NUMBER = 17;
  private int originalKeyType_;
  @Override
  public boolean hasOriginalKeyType() {
    return ((bitField0_ & 0x00008000) != 0);
  }
  @Override
  public int getOriginalKeyType() {
    return originalKeyType_;
  }
  private void setOriginalKeyType(int value) {
    bitField0_ |= 0x00008000;
    originalKeyType_ = value;
  }
  private void clearOriginalKeyType() {
    bitField0_ = (bitField0_ & ~0x00008000);
    originalKeyType_ = 0;
  }

  public static final int ROUTER_ENV_NAME_FIELD_NUMBER = 18;
  private java.lang.String routerEnvName_;
  @Override
  public boolean hasRouterEnvName() {
    return ((bitField0_ & 0x00010000) != 0);
  }
  @Override
  public java.lang.String getRouterEnvName() {
    return routerEnvName_;
  }
  @Override
  public com.google.protobuf.ByteString
      getRouterEnvNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(routerEnvName_);
  }
  private void setRouterEnvName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00010000;
    routerEnvName_ = value;
  }
  private void clearRouterEnvName() {
    bitField0_ = (bitField0_ & ~0x00010000);
    routerEnvName_ = getDefaultInstance().getRouterEnvName();
  }
  private void setRouterEnvNameBytes(
      com.google.protobuf.ByteString value) {
    routerEnvName_ = value.toStringUtf8();
    bitField0_ |= 0x00010000;
  }

  public static final int TRANS_INFO_FIELD_NUMBER = 19;
  private com.google.protobuf.Internal.ProtobufList<Proxy$TransInfo> transInfo_;
  @Override
  public java.util.List<Proxy$TransInfo> getTransInfoList() {
    return transInfo_;
  }
  public java.util.List<? extends Proxy$TransInfoOrBuilder>
      getTransInfoOrBuilderList() {
    return transInfo_;
  }
  @Override
  public int getTransInfoCount() {
    return transInfo_.size();
  }
  @Override
  public Proxy$TransInfo getTransInfo(int index) {
    return transInfo_.get(index);
  }
  public Proxy$TransInfoOrBuilder getTransInfoOrBuilder(
      int index) {
    return transInfo_.get(index);
  }
  private void ensureTransInfoIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Proxy$TransInfo> tmp = transInfo_;
    if (!tmp.isModifiable()) {
      transInfo_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setTransInfo(
      int index, Proxy$TransInfo value) {
    value.getClass();
  ensureTransInfoIsMutable();
    transInfo_.set(index, value);
  }
  private void addTransInfo(Proxy$TransInfo value) {
    value.getClass();
  ensureTransInfoIsMutable();
    transInfo_.add(value);
  }
  private void addTransInfo(
      int index, Proxy$TransInfo value) {
    value.getClass();
  ensureTransInfoIsMutable();
    transInfo_.add(index, value);
  }
  private void addAllTransInfo(
      java.lang.Iterable<? extends Proxy$TransInfo> values) {
    ensureTransInfoIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, transInfo_);
  }
  private void clearTransInfo() {
    transInfo_ = emptyProtobufList();
  }
  private void removeTransInfo(int index) {
    ensureTransInfoIsMutable();
    transInfo_.remove(index);
  }

  public static final int REPORT_INFO_FIELD_NUMBER = 20;
  private Proxy$ReportInfo reportInfo_;
  @Override
  public boolean hasReportInfo() {
    return ((bitField0_ & 0x00020000) != 0);
  }
  @Override
  public Proxy$ReportInfo getReportInfo() {
    return reportInfo_ == null ? Proxy$ReportInfo.getDefaultInstance() : reportInfo_;
  }
  private void setReportInfo(Proxy$ReportInfo value) {
    value.getClass();
  reportInfo_ = value;
    bitField0_ |= 0x00020000;
    }
  @SuppressWarnings("ReferenceEquality")
  private void mergeReportInfo(Proxy$ReportInfo value) {
    value.getClass();
  if (reportInfo_ != null &&
        reportInfo_ != Proxy$ReportInfo.getDefaultInstance()) {
      reportInfo_ =
        Proxy$ReportInfo.newBuilder(reportInfo_).mergeFrom(value).buildPartial();
    } else {
      reportInfo_ = value;
    }
    bitField0_ |= 0x00020000;
  }
  private void clearReportInfo() {  reportInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00020000);
  }

  public static final int SDK_VERSION_CODE_FIELD_NUMBER = 21;
  private int sdkVersionCode_;
  @Override
  public boolean hasSdkVersionCode() {
    return ((bitField0_ & 0x00040000) != 0);
  }
  @Override
  public int getSdkVersionCode() {
    return sdkVersionCode_;
  }
  private void setSdkVersionCode(int value) {
    bitField0_ |= 0x00040000;
    sdkVersionCode_ = value;
  }
  private void clearSdkVersionCode() {
    bitField0_ = (bitField0_ & ~0x00040000);
    sdkVersionCode_ = 0;
  }

  public static final int SDK_VERSION_NAME_FIELD_NUMBER = 22;
  private java.lang.String sdkVersionName_;
  @Override
  public boolean hasSdkVersionName() {
    return ((bitField0_ & 0x00080000) != 0);
  }
  @Override
  public java.lang.String getSdkVersionName() {
    return sdkVersionName_;
  }
  @Override
  public com.google.protobuf.ByteString
      getSdkVersionNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sdkVersionName_);
  }
  private void setSdkVersionName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00080000;
    sdkVersionName_ = value;
  }
  private void clearSdkVersionName() {
    bitField0_ = (bitField0_ & ~0x00080000);
    sdkVersionName_ = getDefaultInstance().getSdkVersionName();
  }
  private void setSdkVersionNameBytes(
      com.google.protobuf.ByteString value) {
    sdkVersionName_ = value.toStringUtf8();
    bitField0_ |= 0x00080000;
  }

  public static final int APP_VERSION_CODE_FIELD_NUMBER = 23;
  private int appVersionCode_;
  @Override
  public boolean hasAppVersionCode() {
    return ((bitField0_ & 0x00100000) != 0);
  }
  @Override
  public int getAppVersionCode() {
    return appVersionCode_;
  }
  private void setAppVersionCode(int value) {
    bitField0_ |= 0x00100000;
    appVersionCode_ = value;
  }
  private void clearAppVersionCode() {
    bitField0_ = (bitField0_ & ~0x00100000);
    appVersionCode_ = 0;
  }

  public static final int APP_VERSION_NAME_FIELD_NUMBER = 24;
  private java.lang.String appVersionName_;
  @Override
  public boolean hasAppVersionName() {
    return ((bitField0_ & 0x00200000) != 0);
  }
  @Override
  public java.lang.String getAppVersionName() {
    return appVersionName_;
  }
  @Override
  public com.google.protobuf.ByteString
      getAppVersionNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(appVersionName_);
  }
  private void setAppVersionName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00200000;
    appVersionName_ = value;
  }
  private void clearAppVersionName() {
    bitField0_ = (bitField0_ & ~0x00200000);
    appVersionName_ = getDefaultInstance().getAppVersionName();
  }
  private void setAppVersionNameBytes(
      com.google.protobuf.ByteString value) {
    appVersionName_ = value.toStringUtf8();
    bitField0_ |= 0x00200000;
  }

  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.tencent.now.wns.proxy.proto.Proxy$ForwardReq prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.tencent.now.wns.proxy.proto.Proxy$ForwardReq, Builder> implements
      com.tencent.now.wns.proxy.proto.Proxy$ForwardReqOrBuilder {
    // Construct using com.tencent.now.wns.proxy.proto.Proxy$ForwardReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasUid() {
      return instance.hasUid();
    }
    @Override
    public long getUid() {
      return instance.getUid();
    }
    public Builder setUid(long value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }

    @Override
    public boolean hasTinyid() {
      return instance.hasTinyid();
    }
    @Override
    public long getTinyid() {
      return instance.getTinyid();
    }
    public Builder setTinyid(long value) {
      copyOnWrite();
      instance.setTinyid(value);
      return this;
    }
    public Builder clearTinyid() {
      copyOnWrite();
      instance.clearTinyid();
      return this;
    }

    @Override
    public boolean hasA2() {
      return instance.hasA2();
    }
    @Override
    public java.lang.String getA2() {
      return instance.getA2();
    }
    @Override
    public com.google.protobuf.ByteString
        getA2Bytes() {
      return instance.getA2Bytes();
    }
    public Builder setA2(
        java.lang.String value) {
      copyOnWrite();
      instance.setA2(value);
      return this;
    }
    public Builder clearA2() {
      copyOnWrite();
      instance.clearA2();
      return this;
    }
    public Builder setA2Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setA2Bytes(value);
      return this;
    }

    @Override
    public boolean hasPlatform() {
      return instance.hasPlatform();
    }
    @Override
    public int getPlatform() {
      return instance.getPlatform();
    }
    public Builder setPlatform(int value) {
      copyOnWrite();
      instance.setPlatform(value);
      return this;
    }
    public Builder clearPlatform() {
      copyOnWrite();
      instance.clearPlatform();
      return this;
    }

    @Override
    public boolean hasVersion() {
      return instance.hasVersion();
    }
    @Override
    public java.lang.String getVersion() {
      return instance.getVersion();
    }
    @Override
    public com.google.protobuf.ByteString
        getVersionBytes() {
      return instance.getVersionBytes();
    }
    public Builder setVersion(
        java.lang.String value) {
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
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVersionBytes(value);
      return this;
    }

    @Override
    public boolean hasBusiBuf() {
      return instance.hasBusiBuf();
    }
    @Override
    public com.google.protobuf.ByteString getBusiBuf() {
      return instance.getBusiBuf();
    }
    public Builder setBusiBuf(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBusiBuf(value);
      return this;
    }
    public Builder clearBusiBuf() {
      copyOnWrite();
      instance.clearBusiBuf();
      return this;
    }

    @Override
    public boolean hasVersionCode() {
      return instance.hasVersionCode();
    }
    @Override
    public int getVersionCode() {
      return instance.getVersionCode();
    }
    public Builder setVersionCode(int value) {
      copyOnWrite();
      instance.setVersionCode(value);
      return this;
    }
    public Builder clearVersionCode() {
      copyOnWrite();
      instance.clearVersionCode();
      return this;
    }

    @Override
    public boolean hasStreamType() {
      return instance.hasStreamType();
    }
    @Override
    public int getStreamType() {
      return instance.getStreamType();
    }
    public Builder setStreamType(int value) {
      copyOnWrite();
      instance.setStreamType(value);
      return this;
    }
    public Builder clearStreamType() {
      copyOnWrite();
      instance.clearStreamType();
      return this;
    }

    @Override
    public boolean hasOriginalId() {
      return instance.hasOriginalId();
    }
    @Override
    public java.lang.String getOriginalId() {
      return instance.getOriginalId();
    }
    @Override
    public com.google.protobuf.ByteString
        getOriginalIdBytes() {
      return instance.getOriginalIdBytes();
    }
    public Builder setOriginalId(
        java.lang.String value) {
      copyOnWrite();
      instance.setOriginalId(value);
      return this;
    }
    public Builder clearOriginalId() {
      copyOnWrite();
      instance.clearOriginalId();
      return this;
    }
    public Builder setOriginalIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOriginalIdBytes(value);
      return this;
    }

    @Override
    public boolean hasOriginalKey() {
      return instance.hasOriginalKey();
    }
    @Override
    public java.lang.String getOriginalKey() {
      return instance.getOriginalKey();
    }
    @Override
    public com.google.protobuf.ByteString
        getOriginalKeyBytes() {
      return instance.getOriginalKeyBytes();
    }
    public Builder setOriginalKey(
        java.lang.String value) {
      copyOnWrite();
      instance.setOriginalKey(value);
      return this;
    }
    public Builder clearOriginalKey() {
      copyOnWrite();
      instance.clearOriginalKey();
      return this;
    }
    public Builder setOriginalKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOriginalKeyBytes(value);
      return this;
    }

    @Override
    public boolean hasOriginalIdType() {
      return instance.hasOriginalIdType();
    }
    @Override
    public int getOriginalIdType() {
      return instance.getOriginalIdType();
    }
    public Builder setOriginalIdType(int value) {
      copyOnWrite();
      instance.setOriginalIdType(value);
      return this;
    }
    public Builder clearOriginalIdType() {
      copyOnWrite();
      instance.clearOriginalIdType();
      return this;
    }

    @Override
    public boolean hasCodec() {
      return instance.hasCodec();
    }
    @Override
    public int getCodec() {
      return instance.getCodec();
    }
    public Builder setCodec(int value) {
      copyOnWrite();
      instance.setCodec(value);
      return this;
    }
    public Builder clearCodec() {
      copyOnWrite();
      instance.clearCodec();
      return this;
    }

    @Override
    public boolean hasToken() {
      return instance.hasToken();
    }
    @Override
    public java.lang.String getToken() {
      return instance.getToken();
    }
    @Override
    public com.google.protobuf.ByteString
        getTokenBytes() {
      return instance.getTokenBytes();
    }
    public Builder setToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
    public Builder clearToken() {
      copyOnWrite();
      instance.clearToken();
      return this;
    }
    public Builder setTokenBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTokenBytes(value);
      return this;
    }

    @Override
    public boolean hasTargetEnv() {
      return instance.hasTargetEnv();
    }
    @Override
    public int getTargetEnv() {
      return instance.getTargetEnv();
    }
    public Builder setTargetEnv(int value) {
      copyOnWrite();
      instance.setTargetEnv(value);
      return this;
    }
    public Builder clearTargetEnv() {
      copyOnWrite();
      instance.clearTargetEnv();
      return this;
    }

    @Override
    public java.util.List<Proxy$AuthInfo> getAuthInfoList() {
      return java.util.Collections.unmodifiableList(
          instance.getAuthInfoList());
    }
    @Override
    public int getAuthInfoCount() {
      return instance.getAuthInfoCount();
    }
    @Override
    public Proxy$AuthInfo getAuthInfo(int index) {
      return instance.getAuthInfo(index);
    }
    public Builder setAuthInfo(
        int index, Proxy$AuthInfo value) {
      copyOnWrite();
      instance.setAuthInfo(index, value);
      return this;
    }
    public Builder setAuthInfo(
        int index, Proxy$AuthInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setAuthInfo(index, builderForValue.build());
      return this;
    }
    public Builder addAuthInfo(Proxy$AuthInfo value) {
      copyOnWrite();
      instance.addAuthInfo(value);
      return this;
    }
    public Builder addAuthInfo(
        int index, Proxy$AuthInfo value) {
      copyOnWrite();
      instance.addAuthInfo(index, value);
      return this;
    }
    public Builder addAuthInfo(
        Proxy$AuthInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addAuthInfo(builderForValue.build());
      return this;
    }
    public Builder addAuthInfo(
        int index, Proxy$AuthInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addAuthInfo(index, builderForValue.build());
      return this;
    }
    public Builder addAllAuthInfo(
        java.lang.Iterable<? extends Proxy$AuthInfo> values) {
      copyOnWrite();
      instance.addAllAuthInfo(values);
      return this;
    }
    public Builder clearAuthInfo() {
      copyOnWrite();
      instance.clearAuthInfo();
      return this;
    }
    public Builder removeAuthInfo(int index) {
      copyOnWrite();
      instance.removeAuthInfo(index);
      return this;
    }

    @Override
    public boolean hasClientId() {
      return instance.hasClientId();
    }
    @Override
    public com.google.protobuf.ByteString getClientId() {
      return instance.getClientId();
    }
    public Builder setClientId(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setClientId(value);
      return this;
    }
    public Builder clearClientId() {
      copyOnWrite();
      instance.clearClientId();
      return this;
    }

    @Override
    public boolean hasOriginalKeyType() {
      return instance.hasOriginalKeyType();
    }
    @Override
    public int getOriginalKeyType() {
      return instance.getOriginalKeyType();
    }
    public Builder setOriginalKeyType(int value) {
      copyOnWrite();
      instance.setOriginalKeyType(value);
      return this;
    }
    public Builder clearOriginalKeyType() {
      copyOnWrite();
      instance.clearOriginalKeyType();
      return this;
    }

    @Override
    public boolean hasRouterEnvName() {
      return instance.hasRouterEnvName();
    }
    @Override
    public java.lang.String getRouterEnvName() {
      return instance.getRouterEnvName();
    }
    @Override
    public com.google.protobuf.ByteString
        getRouterEnvNameBytes() {
      return instance.getRouterEnvNameBytes();
    }
    public Builder setRouterEnvName(
        java.lang.String value) {
      copyOnWrite();
      instance.setRouterEnvName(value);
      return this;
    }
    public Builder clearRouterEnvName() {
      copyOnWrite();
      instance.clearRouterEnvName();
      return this;
    }
    public Builder setRouterEnvNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRouterEnvNameBytes(value);
      return this;
    }

    @Override
    public java.util.List<Proxy$TransInfo> getTransInfoList() {
      return java.util.Collections.unmodifiableList(
          instance.getTransInfoList());
    }
    @Override
    public int getTransInfoCount() {
      return instance.getTransInfoCount();
    }
    @Override
    public Proxy$TransInfo getTransInfo(int index) {
      return instance.getTransInfo(index);
    }
    public Builder setTransInfo(
        int index, Proxy$TransInfo value) {
      copyOnWrite();
      instance.setTransInfo(index, value);
      return this;
    }
    public Builder setTransInfo(
        int index, Proxy$TransInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setTransInfo(index, builderForValue.build());
      return this;
    }
    public Builder addTransInfo(Proxy$TransInfo value) {
      copyOnWrite();
      instance.addTransInfo(value);
      return this;
    }
    public Builder addTransInfo(
        int index, Proxy$TransInfo value) {
      copyOnWrite();
      instance.addTransInfo(index, value);
      return this;
    }
    public Builder addTransInfo(
        Proxy$TransInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addTransInfo(builderForValue.build());
      return this;
    }
    public Builder addTransInfo(
        int index, Proxy$TransInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addTransInfo(index, builderForValue.build());
      return this;
    }
    public Builder addAllTransInfo(
        java.lang.Iterable<? extends Proxy$TransInfo> values) {
      copyOnWrite();
      instance.addAllTransInfo(values);
      return this;
    }
    public Builder clearTransInfo() {
      copyOnWrite();
      instance.clearTransInfo();
      return this;
    }
    public Builder removeTransInfo(int index) {
      copyOnWrite();
      instance.removeTransInfo(index);
      return this;
    }

    @Override
    public boolean hasReportInfo() {
      return instance.hasReportInfo();
    }
    @Override
    public Proxy$ReportInfo getReportInfo() {
      return instance.getReportInfo();
    }
    public Builder setReportInfo(Proxy$ReportInfo value) {
      copyOnWrite();
      instance.setReportInfo(value);
      return this;
      }
    public Builder setReportInfo(
        Proxy$ReportInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setReportInfo(builderForValue.build());
      return this;
    }
    public Builder mergeReportInfo(Proxy$ReportInfo value) {
      copyOnWrite();
      instance.mergeReportInfo(value);
      return this;
    }
    public Builder clearReportInfo() {  copyOnWrite();
      instance.clearReportInfo();
      return this;
    }

    @Override
    public boolean hasSdkVersionCode() {
      return instance.hasSdkVersionCode();
    }
    @Override
    public int getSdkVersionCode() {
      return instance.getSdkVersionCode();
    }
    public Builder setSdkVersionCode(int value) {
      copyOnWrite();
      instance.setSdkVersionCode(value);
      return this;
    }
    public Builder clearSdkVersionCode() {
      copyOnWrite();
      instance.clearSdkVersionCode();
      return this;
    }

    @Override
    public boolean hasSdkVersionName() {
      return instance.hasSdkVersionName();
    }
    @Override
    public java.lang.String getSdkVersionName() {
      return instance.getSdkVersionName();
    }
    @Override
    public com.google.protobuf.ByteString
        getSdkVersionNameBytes() {
      return instance.getSdkVersionNameBytes();
    }
    public Builder setSdkVersionName(
        java.lang.String value) {
      copyOnWrite();
      instance.setSdkVersionName(value);
      return this;
    }
    public Builder clearSdkVersionName() {
      copyOnWrite();
      instance.clearSdkVersionName();
      return this;
    }
    public Builder setSdkVersionNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSdkVersionNameBytes(value);
      return this;
    }

    @Override
    public boolean hasAppVersionCode() {
      return instance.hasAppVersionCode();
    }
    @Override
    public int getAppVersionCode() {
      return instance.getAppVersionCode();
    }
    public Builder setAppVersionCode(int value) {
      copyOnWrite();
      instance.setAppVersionCode(value);
      return this;
    }
    public Builder clearAppVersionCode() {
      copyOnWrite();
      instance.clearAppVersionCode();
      return this;
    }

    @Override
    public boolean hasAppVersionName() {
      return instance.hasAppVersionName();
    }
    @Override
    public java.lang.String getAppVersionName() {
      return instance.getAppVersionName();
    }
    @Override
    public com.google.protobuf.ByteString
        getAppVersionNameBytes() {
      return instance.getAppVersionNameBytes();
    }
    public Builder setAppVersionName(
        java.lang.String value) {
      copyOnWrite();
      instance.setAppVersionName(value);
      return this;
    }
    public Builder clearAppVersionName() {
      copyOnWrite();
      instance.clearAppVersionName();
      return this;
    }
    public Builder setAppVersionNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAppVersionNameBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.tencent.now.wns.proxy.proto.Proxy$ForwardReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "uid_",
            "tinyid_",
            "a2_",
            "platform_",
            "version_",
            "busiBuf_",
            "versionCode_",
            "streamType_",
            "originalId_",
            "originalKey_",
            "originalIdType_",
            "codec_",
            "token_",
            "targetEnv_",
            "authInfo_",
            com.tencent.now.wns.proxy.proto.Proxy$AuthInfo.class,
            "clientId_",
            "originalKeyType_",
            "routerEnvName_",
            "transInfo_",
            com.tencent.now.wns.proxy.proto.Proxy$TransInfo.class,
            "reportInfo_",
            "sdkVersionCode_",
            "sdkVersionName_",
            "appVersionCode_",
            "appVersionName_",
          };
          // Encoded field layout for the lite runtime; the objects above name the matching fields in order.
          String info =
              "\u0001\u0018\u0000\u0001\u0001\u0018\u0018\u0000\u0002\u0000\u0001\u1003\u0000\u0002" +
              "\u1003\u0001\u0003\u1008\u0002\u0004\u100b\u0003\u0005\u1008\u0004\u0006\u100a\u0005\u0007" +
              "\u100b\u0006\b\u100b\u0007\t\u1008\b\n\u1008\t\u000b\u100b\n\f\u100b\u000b\r\u1008\f\u000e" +
              "\u100b\r\u000f\u001b\u0010\u100a\u000e\u0011\u100b\u000f\u0012\u1008\u0010\u0013\u001b\u0014\u1009" +
              "\u0011\u0015\u100b\u0012\u0016\u1008\u0013\u0017\u100b\u0014\u0018\u1008\u0015";

          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.tencent.now.wns.proxy.proto.Proxy$ForwardReq> parser = PARSER;
        if (parser == null) {
          synchronized (com.tencent.now.wns.proxy.proto.Proxy$ForwardReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.tencent.now.wns.proxy.proto.Proxy$ForwardReq>(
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


  private static final com.tencent.now.wns.proxy.proto.Proxy$ForwardReq DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Proxy$ForwardReq();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Proxy$ForwardReq.class, DEFAULT_INSTANCE);
  }

  public static com.tencent.now.wns.proxy.proto.Proxy$ForwardReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Proxy$ForwardReq> PARSER;

  public static com.google.protobuf.Parser<Proxy$ForwardReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
