package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Proxy$ForwardRsp extends GeneratedMessageLite<Proxy$ForwardRsp, Proxy$ForwardRsp.Builder> implements Proxy$ForwardRspOrBuilder {
    public static final int BUSI_BUF_FIELD_NUMBER = 3;
    public static final int BUSI_ERROR_CODE_FIELD_NUMBER = 6;
    public static final int BUSI_ERROR_MSG_FIELD_NUMBER = 7;
    private static final Proxy$ForwardRsp DEFAULT_INSTANCE;
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    private static volatile Parser<Proxy$ForwardRsp> PARSER = null;
    public static final int PROXY_CODE_FIELD_NUMBER = 1;
    public static final int REPORT_FIELD_NUMBER = 4;
    public static final int STREAM_TYPE_FIELD_NUMBER = 5;
    private int bitField0_;
    private int busiErrorCode_;
    private int proxyCode_;
    private int report_;
    private int streamType_;
    private String errMsg_ = "";
    private ByteString busiBuf_ = ByteString.EMPTY;
    private String busiErrorMsg_ = "";

    private Proxy$ForwardRsp() {
    }

    private void clearBusiBuf() {
        this.bitField0_ &= -5;
        this.busiBuf_ = getDefaultInstance().getBusiBuf();
    }

    private void clearBusiErrorCode() {
        this.bitField0_ &= -33;
        this.busiErrorCode_ = 0;
    }

    private void clearBusiErrorMsg() {
        this.bitField0_ &= -65;
        this.busiErrorMsg_ = getDefaultInstance().getBusiErrorMsg();
    }

    private void clearErrMsg() {
        this.bitField0_ &= -3;
        this.errMsg_ = getDefaultInstance().getErrMsg();
    }

    private void clearProxyCode() {
        this.bitField0_ &= -2;
        this.proxyCode_ = 0;
    }

    private void clearReport() {
        this.bitField0_ &= -9;
        this.report_ = 0;
    }

    private void clearStreamType() {
        this.bitField0_ &= -17;
        this.streamType_ = 0;
    }

    public static Proxy$ForwardRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Proxy$ForwardRsp parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Proxy$ForwardRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Proxy$ForwardRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBusiBuf(ByteString value) {
        if (value != null) {
            this.bitField0_ |= 4;
            this.busiBuf_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBusiErrorCode(int value) {
        this.bitField0_ |= 32;
        this.busiErrorCode_ = value;
    }

    private void setBusiErrorMsg(String value) {
        if (value != null) {
            this.bitField0_ |= 64;
            this.busiErrorMsg_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBusiErrorMsgBytes(ByteString value) {
        this.busiErrorMsg_ = value.toStringUtf8();
        this.bitField0_ |= 64;
    }

    private void setErrMsg(String value) {
        if (value != null) {
            this.bitField0_ |= 2;
            this.errMsg_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setErrMsgBytes(ByteString value) {
        this.errMsg_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setProxyCode(int value) {
        this.bitField0_ |= 1;
        this.proxyCode_ = value;
    }

    private void setReport(int value) {
        this.bitField0_ |= 8;
        this.report_ = value;
    }

    private void setStreamType(int value) {
        this.bitField0_ |= 16;
        this.streamType_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Proxy$ForwardRsp();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "proxyCode_", "errMsg_", "busiBuf_", "report_", "streamType_", "busiErrorCode_", "busiErrorMsg_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1008\u0001\u0003\u100a\u0002\u0004\u100b\u0003\u0005\u100b\u0004\u0006\u100b\u0005\u0007\u1008\u0006", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Proxy$ForwardRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (Proxy$ForwardRsp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public ByteString getBusiBuf() {
        return this.busiBuf_;
    }

    @Override
    public int getBusiErrorCode() {
        return this.busiErrorCode_;
    }

    @Override
    public String getBusiErrorMsg() {
        return this.busiErrorMsg_;
    }

    @Override
    public ByteString getBusiErrorMsgBytes() {
        return ByteString.copyFromUtf8(this.busiErrorMsg_);
    }

    @Override
    public String getErrMsg() {
        return this.errMsg_;
    }

    @Override
    public ByteString getErrMsgBytes() {
        return ByteString.copyFromUtf8(this.errMsg_);
    }

    @Override
    public int getProxyCode() {
        return this.proxyCode_;
    }

    @Override
    public int getReport() {
        return this.report_;
    }

    @Override
    public int getStreamType() {
        return this.streamType_;
    }

    @Override
    public boolean hasBusiBuf() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasBusiErrorCode() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public boolean hasBusiErrorMsg() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override
    public boolean hasErrMsg() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasProxyCode() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasReport() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasStreamType() {
        return (this.bitField0_ & 16) != 0;
    }

    public static Builder newBuilder(Proxy$ForwardRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Proxy$ForwardRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Proxy$ForwardRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Proxy$ForwardRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Proxy$ForwardRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Proxy$ForwardRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Proxy$ForwardRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Proxy$ForwardRsp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Proxy$ForwardRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Proxy$ForwardRsp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Proxy$ForwardRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        Proxy$ForwardRsp defaultInstance = new Proxy$ForwardRsp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Proxy$ForwardRsp.class, defaultInstance);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Proxy$ForwardRsp, Builder> implements Proxy$ForwardRspOrBuilder {
        public Builder(ProxyConstructorMarker marker) {
            this();
        }

        private Builder() {
            super(Proxy$ForwardRsp.DEFAULT_INSTANCE);
        }

        public Builder clearBusiBuf() {
            copyOnWrite();
            this.instance.clearBusiBuf();
            return this;
        }

        public Builder clearBusiErrorCode() {
            copyOnWrite();
            this.instance.clearBusiErrorCode();
            return this;
        }

        public Builder clearBusiErrorMsg() {
            copyOnWrite();
            this.instance.clearBusiErrorMsg();
            return this;
        }

        public Builder clearErrMsg() {
            copyOnWrite();
            this.instance.clearErrMsg();
            return this;
        }

        public Builder clearProxyCode() {
            copyOnWrite();
            this.instance.clearProxyCode();
            return this;
        }

        public Builder clearReport() {
            copyOnWrite();
            this.instance.clearReport();
            return this;
        }

        public Builder clearStreamType() {
            copyOnWrite();
            this.instance.clearStreamType();
            return this;
        }

        @Override
        public ByteString getBusiBuf() {
            return this.instance.getBusiBuf();
        }

        @Override
        public int getBusiErrorCode() {
            return this.instance.getBusiErrorCode();
        }

        @Override
        public String getBusiErrorMsg() {
            return this.instance.getBusiErrorMsg();
        }

        @Override
        public ByteString getBusiErrorMsgBytes() {
            return this.instance.getBusiErrorMsgBytes();
        }

        @Override
        public String getErrMsg() {
            return this.instance.getErrMsg();
        }

        @Override
        public ByteString getErrMsgBytes() {
            return this.instance.getErrMsgBytes();
        }

        @Override
        public int getProxyCode() {
            return this.instance.getProxyCode();
        }

        @Override
        public int getReport() {
            return this.instance.getReport();
        }

        @Override
        public int getStreamType() {
            return this.instance.getStreamType();
        }

        @Override
        public boolean hasBusiBuf() {
            return this.instance.hasBusiBuf();
        }

        @Override
        public boolean hasBusiErrorCode() {
            return this.instance.hasBusiErrorCode();
        }

        @Override
        public boolean hasBusiErrorMsg() {
            return this.instance.hasBusiErrorMsg();
        }

        @Override
        public boolean hasErrMsg() {
            return this.instance.hasErrMsg();
        }

        @Override
        public boolean hasProxyCode() {
            return this.instance.hasProxyCode();
        }

        @Override
        public boolean hasReport() {
            return this.instance.hasReport();
        }

        @Override
        public boolean hasStreamType() {
            return this.instance.hasStreamType();
        }

        public Builder setBusiBuf(ByteString value) {
            copyOnWrite();
            this.instance.setBusiBuf(value);
            return this;
        }

        public Builder setBusiErrorCode(int value) {
            copyOnWrite();
            this.instance.setBusiErrorCode(value);
            return this;
        }

        public Builder setBusiErrorMsg(String value) {
            copyOnWrite();
            this.instance.setBusiErrorMsg(value);
            return this;
        }

        public Builder setBusiErrorMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBusiErrorMsgBytes(value);
            return this;
        }

        public Builder setErrMsg(String value) {
            copyOnWrite();
            this.instance.setErrMsg(value);
            return this;
        }

        public Builder setErrMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setErrMsgBytes(value);
            return this;
        }

        public Builder setProxyCode(int value) {
            copyOnWrite();
            this.instance.setProxyCode(value);
            return this;
        }

        public Builder setReport(int value) {
            copyOnWrite();
            this.instance.setReport(value);
            return this;
        }

        public Builder setStreamType(int value) {
            copyOnWrite();
            this.instance.setStreamType(value);
            return this;
        }
    }
}
