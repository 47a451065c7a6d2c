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

public final class IlivePendantSvr$PendantData extends GeneratedMessageLite<IlivePendantSvr$PendantData, IlivePendantSvr$PendantData.Builder> implements IlivePendantSvr$PendantDataOrBuilder {
    public static final int ACT_DATA_FIELD_NUMBER = 2;
    private static final IlivePendantSvr$PendantData DEFAULT_INSTANCE;
    private static volatile Parser<IlivePendantSvr$PendantData> PARSER = null;
    public static final int PID_FIELD_NUMBER = 1;
    private String pid_ = "";
    private String actData_ = "";

    private IlivePendantSvr$PendantData() {
    }

    @Override
    public String getPid() {
        return this.pid_;
    }

    @Override
    public ByteString getPidBytes() {
        return ByteString.copyFromUtf8(this.pid_);
    }

    private void setPid(String value) {
        value.getClass();
        this.pid_ = value;
    }

    private void setPidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pid_ = value.toStringUtf8();
    }

    private void clearPid() {
        this.pid_ = getDefaultInstance().getPid();
    }

    @Override
    public String getActData() {
        return this.actData_;
    }

    @Override
    public ByteString getActDataBytes() {
        return ByteString.copyFromUtf8(this.actData_);
    }

    private void setActData(String value) {
        value.getClass();
        this.actData_ = value;
    }

    private void setActDataBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.actData_ = value.toStringUtf8();
    }

    private void clearActData() {
        this.actData_ = getDefaultInstance().getActData();
    }

    public static IlivePendantSvr$PendantData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$PendantData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$PendantData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$PendantData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$PendantData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IlivePendantSvr$PendantData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IlivePendantSvr$PendantData parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$PendantData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IlivePendantSvr$PendantData parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$PendantData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IlivePendantSvr$PendantData parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IlivePendantSvr$PendantData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IlivePendantSvr$PendantData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$PendantData, Builder> implements IlivePendantSvr$PendantDataOrBuilder {
        public Builder(BuilderMarker tag) {
            this();
        }

        private Builder() {
            super(IlivePendantSvr$PendantData.DEFAULT_INSTANCE);
        }

        @Override
        public String getPid() {
            return this.instance.getPid();
        }

        @Override
        public ByteString getPidBytes() {
            return this.instance.getPidBytes();
        }

        public Builder setPid(String value) {
            copyOnWrite();
            this.instance.setPid(value);
            return this;
        }

        public Builder setPidBytes(ByteString value) {
            copyOnWrite();
            this.instance.setPidBytes(value);
            return this;
        }

        public Builder clearPid() {
            copyOnWrite();
            this.instance.clearPid();
            return this;
        }

        @Override
        public String getActData() {
            return this.instance.getActData();
        }

        @Override
        public ByteString getActDataBytes() {
            return this.instance.getActDataBytes();
        }

        public Builder setActData(String value) {
            copyOnWrite();
            this.instance.setActData(value);
            return this;
        }

        public Builder setActDataBytes(ByteString value) {
            copyOnWrite();
            this.instance.setActDataBytes(value);
            return this;
        }

        public Builder clearActData() {
            copyOnWrite();
            this.instance.clearActData();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IlivePendantSvr$PendantData();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"pid_", "actData_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IlivePendantSvr$PendantData> parser = PARSER;
                if (parser == null) {
                    synchronized (IlivePendantSvr$PendantData.class) {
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

    static {
        IlivePendantSvr$PendantData defaultInstance = new IlivePendantSvr$PendantData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$PendantData.class, defaultInstance);
    }

    public static IlivePendantSvr$PendantData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IlivePendantSvr$PendantData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
