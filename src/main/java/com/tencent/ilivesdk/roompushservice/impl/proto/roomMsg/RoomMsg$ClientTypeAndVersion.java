package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RoomMsg$ClientTypeAndVersion extends GeneratedMessageLite<RoomMsg$ClientTypeAndVersion, RoomMsg$ClientTypeAndVersion.Builder> implements RoomMsg$ClientTypeAndVersionOrBuilder {
    public static final int CLIENT_TYPE_FIELD_NUMBER = 1;
    private static final RoomMsg$ClientTypeAndVersion DEFAULT_INSTANCE;
    private static volatile Parser<RoomMsg$ClientTypeAndVersion> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 2;
    private int clientType_;
    private RoomMsg$ClientVersionPolicy version_;

    private RoomMsg$ClientTypeAndVersion() {
    }

    private void clearClientType() {
        this.clientType_ = 0;
    }

    private void clearVersion() {
        this.version_ = null;
    }

    public static RoomMsg$ClientTypeAndVersion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeVersion(RoomMsg$ClientVersionPolicy policy) {
        Objects.requireNonNull(policy);
        RoomMsg$ClientVersionPolicy current = this.version_;
        if (current == null || current == RoomMsg$ClientVersionPolicy.getDefaultInstance()) {
            this.version_ = policy;
        } else {
            this.version_ = RoomMsg$ClientVersionPolicy.newBuilder(this.version_).mergeFrom(policy).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RoomMsg$ClientTypeAndVersion parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<RoomMsg$ClientTypeAndVersion> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setClientType(int clientType) {
        this.clientType_ = clientType;
    }

    private void setVersion(RoomMsg$ClientVersionPolicy policy) {
        Objects.requireNonNull(policy);
        this.version_ = policy;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMsg$ClientTypeAndVersion();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\t", new Object[]{"clientType_", "version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomMsg$ClientTypeAndVersion> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$ClientTypeAndVersion.class) {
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

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientTypeAndVersionOrBuilder
    public int getClientType() {
        return this.clientType_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientTypeAndVersionOrBuilder
    public RoomMsg$ClientVersionPolicy getVersion() {
        RoomMsg$ClientVersionPolicy policy = this.version_;
        return policy == null ? RoomMsg$ClientVersionPolicy.getDefaultInstance() : policy;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientTypeAndVersionOrBuilder
    public boolean hasVersion() {
        return this.version_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMsg$ClientTypeAndVersion, Builder> implements RoomMsg$ClientTypeAndVersionOrBuilder {
        public Builder(BuilderAccessTag builderAccessTag) {
            this();
        }

        public Builder clearClientType() {
            copyOnWrite();
            this.instance.clearClientType();
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            this.instance.clearVersion();
            return this;
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientTypeAndVersionOrBuilder
        public int getClientType() {
            return this.instance.getClientType();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientTypeAndVersionOrBuilder
        public RoomMsg$ClientVersionPolicy getVersion() {
            return this.instance.getVersion();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientTypeAndVersionOrBuilder
        public boolean hasVersion() {
            return this.instance.hasVersion();
        }

        public Builder mergeVersion(RoomMsg$ClientVersionPolicy policy) {
            copyOnWrite();
            this.instance.mergeVersion(policy);
            return this;
        }

        public Builder setClientType(int clientType) {
            copyOnWrite();
            this.instance.setClientType(clientType);
            return this;
        }

        public Builder setVersion(RoomMsg$ClientVersionPolicy policy) {
            copyOnWrite();
            this.instance.setVersion(policy);
            return this;
        }

        private Builder() {
            super(RoomMsg$ClientTypeAndVersion.DEFAULT_INSTANCE);
        }

        public Builder setVersion(RoomMsg$ClientVersionPolicy.Builder builder) {
            copyOnWrite();
            this.instance.setVersion(builder.build());
            return this;
        }
    }

    static {
        RoomMsg$ClientTypeAndVersion defaultInstance = new RoomMsg$ClientTypeAndVersion();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RoomMsg$ClientTypeAndVersion.class, defaultInstance);
    }

    public static RoomMsg$ClientTypeAndVersion parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Builder newBuilder(RoomMsg$ClientTypeAndVersion prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomMsg$ClientTypeAndVersion parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
