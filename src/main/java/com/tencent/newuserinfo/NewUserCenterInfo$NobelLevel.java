package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NewUserCenterInfo$NobelLevel
        extends GeneratedMessageLite<NewUserCenterInfo$NobelLevel, NewUserCenterInfo$NobelLevel.Builder>
        implements NewUserCenterInfo$NobelLevelOrBuilder {
    private static final NewUserCenterInfo$NobelLevel DEFAULT_INSTANCE;
    public static final int LEVEL_FIELD_NUMBER = 1;
    private static volatile Parser<NewUserCenterInfo$NobelLevel> PARSER;
    private int bitField0_;
    private int level_;

    static {
        NewUserCenterInfo$NobelLevel newUserCenterInfo$NobelLevel = new NewUserCenterInfo$NobelLevel();
        DEFAULT_INSTANCE = newUserCenterInfo$NobelLevel;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$NobelLevel.class, newUserCenterInfo$NobelLevel);
    }

    private NewUserCenterInfo$NobelLevel() {
    }

    private void clearLevel() {
        this.bitField0_ &= -2;
        this.level_ = 0;
    }

    public static NewUserCenterInfo$NobelLevel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void setLevel(int i2) {
        this.bitField0_ |= 1;
        this.level_ = i2;
    }

    public static Builder newBuilder(NewUserCenterInfo$NobelLevel newUserCenterInfo$NobelLevel) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$NobelLevel);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$NobelLevel parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$NobelLevel parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$NobelLevel parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<NewUserCenterInfo$NobelLevel> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$NobelLevel();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "level_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u100b\0", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NewUserCenterInfo$NobelLevel> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$NobelLevel.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getLevel() {
        return this.level_;
    }

    @Override
    public boolean hasLevel() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$NobelLevel, Builder> implements NewUserCenterInfo$NobelLevelOrBuilder {
        public Builder(BuilderMarker access) {
            this();
        }

        public Builder clearLevel() {
            copyOnWrite();
            this.instance.clearLevel();
            return this;
        }

        @Override
        public int getLevel() {
            return this.instance.getLevel();
        }

        @Override
        public boolean hasLevel() {
            return this.instance.hasLevel();
        }

        public Builder setLevel(int i2) {
            copyOnWrite();
            this.instance.setLevel(i2);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$NobelLevel.DEFAULT_INSTANCE);
        }
    }
}
