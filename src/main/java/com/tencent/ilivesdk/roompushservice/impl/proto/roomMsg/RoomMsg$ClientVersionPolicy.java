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

public final class RoomMsg$ClientVersionPolicy extends GeneratedMessageLite<RoomMsg$ClientVersionPolicy, RoomMsg$ClientVersionPolicy.Builder> implements RoomMsg$ClientVersionPolicyOrBuilder {
    private static final RoomMsg$ClientVersionPolicy DEFAULT_INSTANCE;
    public static final int MAX_VERSION_FIELD_NUMBER = 2;
    public static final int MIN_VERSION_FIELD_NUMBER = 1;
    private static volatile Parser<RoomMsg$ClientVersionPolicy> PARSER;
    private int maxVersion_;
    private int minVersion_;

    private RoomMsg$ClientVersionPolicy() {
    }

    private void clearMaxVersion() {
        this.maxVersion_ = 0;
    }

    private void clearMinVersion() {
        this.minVersion_ = 0;
    }

    public static RoomMsg$ClientVersionPolicy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RoomMsg$ClientVersionPolicy parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<RoomMsg$ClientVersionPolicy> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMaxVersion(int maxVersion) {
        this.maxVersion_ = maxVersion;
    }

    private void setMinVersion(int minVersion) {
        this.minVersion_ = minVersion;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMsg$ClientVersionPolicy();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b", new Object[]{"minVersion_", "maxVersion_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomMsg$ClientVersionPolicy> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$ClientVersionPolicy.class) {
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

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientVersionPolicyOrBuilder
    public int getMaxVersion() {
        return this.maxVersion_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientVersionPolicyOrBuilder
    public int getMinVersion() {
        return this.minVersion_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMsg$ClientVersionPolicy, Builder> implements RoomMsg$ClientVersionPolicyOrBuilder {
        public Builder(BuilderAccessTag builderAccessTag) {
            this();
        }

        public Builder clearMaxVersion() {
            copyOnWrite();
            this.instance.clearMaxVersion();
            return this;
        }

        public Builder clearMinVersion() {
            copyOnWrite();
            this.instance.clearMinVersion();
            return this;
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientVersionPolicyOrBuilder
        public int getMaxVersion() {
            return this.instance.getMaxVersion();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$ClientVersionPolicyOrBuilder
        public int getMinVersion() {
            return this.instance.getMinVersion();
        }

        public Builder setMaxVersion(int maxVersion) {
            copyOnWrite();
            this.instance.setMaxVersion(maxVersion);
            return this;
        }

        public Builder setMinVersion(int minVersion) {
            copyOnWrite();
            this.instance.setMinVersion(minVersion);
            return this;
        }

        private Builder() {
            super(RoomMsg$ClientVersionPolicy.DEFAULT_INSTANCE);
        }
    }

    static {
        RoomMsg$ClientVersionPolicy defaultInstance = new RoomMsg$ClientVersionPolicy();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RoomMsg$ClientVersionPolicy.class, defaultInstance);
    }

    public static RoomMsg$ClientVersionPolicy parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Builder newBuilder(RoomMsg$ClientVersionPolicy prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomMsg$ClientVersionPolicy parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
