package com.tencent.now.wns.proxy.proto;

/**
 * Read-only view shared by the forward request and its Builder.
 */
public interface Proxy$ForwardReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

    boolean hasUid();

    long getUid();

    boolean hasTinyid();

    long getTinyid();

    boolean hasA2();

    java.lang.String getA2();

    com.google.protobuf.ByteString getA2Bytes();

    boolean hasPlatform();

    int getPlatform();

    boolean hasVersion();

    java.lang.String getVersion();

    com.google.protobuf.ByteString getVersionBytes();

    boolean hasBusiBuf();

    com.google.protobuf.ByteString getBusiBuf();

    boolean hasVersionCode();

    int getVersionCode();

    boolean hasStreamType();

    int getStreamType();

    boolean hasOriginalId();

    java.lang.String getOriginalId();

    com.google.protobuf.ByteString getOriginalIdBytes();

    boolean hasOriginalKey();

    java.lang.String getOriginalKey();

    com.google.protobuf.ByteString getOriginalKeyBytes();

    boolean hasOriginalIdType();

    int getOriginalIdType();

    boolean hasCodec();

    int getCodec();

    boolean hasToken();

    java.lang.String getToken();

    com.google.protobuf.ByteString getTokenBytes();

    boolean hasTargetEnv();

    int getTargetEnv();

    java.util.List<Proxy$AuthInfo> getAuthInfoList();

    int getAuthInfoCount();

    Proxy$AuthInfo getAuthInfo(int index);

    boolean hasClientId();

    com.google.protobuf.ByteString getClientId();

    boolean hasOriginalKeyType();

    int getOriginalKeyType();

    boolean hasRouterEnvName();

    java.lang.String getRouterEnvName();

    com.google.protobuf.ByteString getRouterEnvNameBytes();

    java.util.List<Proxy$TransInfo> getTransInfoList();

    int getTransInfoCount();

    Proxy$TransInfo getTransInfo(int index);

    boolean hasReportInfo();

    Proxy$ReportInfo getReportInfo();

    boolean hasSdkVersionCode();

    int getSdkVersionCode();

    boolean hasSdkVersionName();

    java.lang.String getSdkVersionName();

    com.google.protobuf.ByteString getSdkVersionNameBytes();

    boolean hasAppVersionCode();

    int getAppVersionCode();

    boolean hasAppVersionName();

    java.lang.String getAppVersionName();

    com.google.protobuf.ByteString getAppVersionNameBytes();
}
