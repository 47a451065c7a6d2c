package com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetRealTimeMetricsReq extends GeneratedMessageLite<GetRealTimeMetricsReq, GetRealTimeMetricsReq.Builder> implements
        GetRealTimeMetricsReqOrBuilder {
    private static final GetRealTimeMetricsReq DEFAULT_INSTANCE;
    public static final int PROGRAMID_FIELD_NUMBER = 2;
    private static volatile Parser<GetRealTimeMetricsReq> PARSER = null;
    public static final int ROOMID_FIELD_NUMBER = 1;
    private ByteString programID_;
    private long roomID_;

    private GetRealTimeMetricsReq() {
        ByteString byteString = ByteString.EMPTY;
        this.programID_ = byteString;
    }

    public static GetRealTimeMetricsReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetRealTimeMetricsReq parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetRealTimeMetricsReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<GetRealTimeMetricsReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setProgramID(ByteString value) {
        value.getClass();
        this.programID_ = value;
    }

    private void setRoomID(long value) {
        this.roomID_ = value;
    }

    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetRealTimeMetricsReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\n", new Object[]{"roomID_", "programID_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetRealTimeMetricsReq> parser = PARSER;
                if (parser == null) {
                    synchronized (GetRealTimeMetricsReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public ByteString getProgramID() {
        return this.programID_;
    }

    public long getRoomID() {
        return this.roomID_;
    }

    static {
        GetRealTimeMetricsReq getRealTimeMetricsReq = new GetRealTimeMetricsReq();
        DEFAULT_INSTANCE = getRealTimeMetricsReq;
        GeneratedMessageLite.registerDefaultInstance(GetRealTimeMetricsReq.class, getRealTimeMetricsReq);
    }

    private void clearProgramID() {
        this.programID_ = getDefaultInstance().getProgramID();
    }

    private void clearRoomID() {
        this.roomID_ = 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetRealTimeMetricsReq, Builder> implements GetRealTimeMetricsReqOrBuilder {
        private Builder() {
            super(GetRealTimeMetricsReq.DEFAULT_INSTANCE);
        }

        public Builder clearProgramID() {
            copyOnWrite();
            this.instance.clearProgramID();
            return this;
        }

        public Builder clearRoomID() {
            copyOnWrite();
            this.instance.clearRoomID();
            return this;
        }

        public ByteString getProgramID() {
            return this.instance.getProgramID();
        }

        public long getRoomID() {
            return this.instance.getRoomID();
        }

        public Builder setProgramID(ByteString value) {
            copyOnWrite();
            this.instance.setProgramID(value);
            return this;
        }

        public Builder setRoomID(long value) {
            copyOnWrite();
            this.instance.setRoomID(value);
            return this;
        }
    }

    public static Builder newBuilder(GetRealTimeMetricsReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetRealTimeMetricsReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetRealTimeMetricsReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetRealTimeMetricsReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetRealTimeMetricsReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetRealTimeMetricsReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetRealTimeMetricsReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetRealTimeMetricsReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetRealTimeMetricsReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetRealTimeMetricsReq parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetRealTimeMetricsReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
